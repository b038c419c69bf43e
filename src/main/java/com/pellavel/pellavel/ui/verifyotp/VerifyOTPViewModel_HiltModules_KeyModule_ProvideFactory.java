/*
 * Adapts KeyModule's constant true to Dagger's Factory of Boolean. Every create() call returns the
 * same lazily built instance, and get() and provide() simply forward to KeyModule.provide().
 */
package com.pellavel.pellavel.ui.verifyotp;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result to satisfy Factory's Boolean type.
    return provide();
  }

  public static VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerifyOTPViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first create() call, through holder-class initialisation, which the JVM
     * makes thread-safe.
     */
    private static final VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
