/*
 * Wraps KeyModule.provide() in a Dagger Factory so the constant true can be supplied as a Boolean.
 * create() always hands back one shared instance, held in a nested class that the JVM initialises
 * only on first use.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment;

import dagger.internal.Factory;

public final class DashboardTreatmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DashboardTreatmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DashboardTreatmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DashboardTreatmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardTreatmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
