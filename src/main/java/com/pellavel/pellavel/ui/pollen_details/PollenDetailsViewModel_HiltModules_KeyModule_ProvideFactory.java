/*
 * Stateless Dagger factory for KeyModule's key-set entry: create returns one shared instance, and
 * get forwards to provide, which always yields true.
 */
package com.pellavel.pellavel.ui.pollen_details;

import dagger.internal.Factory;

public final class PollenDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PollenDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PollenDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final PollenDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PollenDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
