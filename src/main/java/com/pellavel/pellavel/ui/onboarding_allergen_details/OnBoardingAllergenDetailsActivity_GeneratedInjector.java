/*
 * Declares the hook a Hilt component calls to inject dependencies into an
 * OnBoardingAllergenDetailsActivity.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details;

public interface OnBoardingAllergenDetailsActivity_GeneratedInjector {
    void injectOnBoardingAllergenDetailsActivity(OnBoardingAllergenDetailsActivity onBoardingAllergenDetailsActivity);
}
