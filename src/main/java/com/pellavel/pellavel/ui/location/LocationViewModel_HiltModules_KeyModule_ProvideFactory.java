/*
 * Dagger factory for KeyModule's boolean entry: get() and provide() delegate to
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.pellavel.pellavel.ui.location;

import dagger.internal.Factory;

public final class LocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create() call, so that single instance is then reused.
   */
  private static final class InstanceHolder {
    private static final LocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
