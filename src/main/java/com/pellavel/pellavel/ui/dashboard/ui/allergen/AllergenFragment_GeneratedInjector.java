/*
 * Declares the one method a component uses to inject an AllergenFragment's dependencies.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen;

public interface AllergenFragment_GeneratedInjector {
    void injectAllergenFragment(AllergenFragment allergenFragment);
}
