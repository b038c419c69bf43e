/*
 * Declares the hook a Hilt component calls to inject an OnBoardingActivity's dependencies.
 */
package com.pellavel.pellavel.ui.onboarding;

public interface OnBoardingActivity_GeneratedInjector {
    void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
