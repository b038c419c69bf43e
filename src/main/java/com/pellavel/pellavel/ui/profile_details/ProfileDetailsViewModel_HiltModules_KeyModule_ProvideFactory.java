/*
 * Dagger factory for KeyModule's key-set binding; it holds no state, so create returns a single
 * shared instance, and get passes on the true value from provide.
 */
package com.pellavel.pellavel.ui.profile_details;

import dagger.internal.Factory;

public final class ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built once, when create first loads this class.
   */
  private static final class InstanceHolder {
    private static final ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
