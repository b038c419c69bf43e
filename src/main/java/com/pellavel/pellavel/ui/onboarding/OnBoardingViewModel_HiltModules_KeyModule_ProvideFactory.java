/*
 * Stateless Dagger factory for KeyModule's boolean binding: create hands out one shared instance
 * and get forwards to provide, which returns true.
 */
package com.pellavel.pellavel.ui.onboarding;

import dagger.internal.Factory;

public final class OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnBoardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, when create first touches this nested class.
   */
  private static final class InstanceHolder {
    private static final OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
