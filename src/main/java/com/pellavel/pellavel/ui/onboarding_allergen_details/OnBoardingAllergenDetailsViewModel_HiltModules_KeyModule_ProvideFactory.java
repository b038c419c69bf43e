/*
 * Dagger factory for the key-set entry from KeyModule; since it holds no fields, create always
 * returns the same instance, and get boxes the true value from provide.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details;

import dagger.internal.Factory;

public final class OnBoardingAllergenDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnBoardingAllergenDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnBoardingAllergenDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built lazily by class initialization on the first call to create.
   */
  private static final class InstanceHolder {
    private static final OnBoardingAllergenDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingAllergenDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
