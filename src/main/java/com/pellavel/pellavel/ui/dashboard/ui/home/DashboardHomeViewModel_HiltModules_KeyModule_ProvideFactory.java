/*
 * Wraps KeyModule.provide() in a Dagger Factory so the constant true can be supplied as a Boolean.
 * create() always returns one shared instance, held in a nested class that the JVM loads and
 * initialises only on first access.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home;

import dagger.internal.Factory;

public final class DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DashboardHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
