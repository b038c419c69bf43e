/*
 * Registers DashboardTreatmentViewModel with Hilt's view model lookup through two map bindings
 * keyed lazily by its class. BindsModule, in the view model component, binds the instance.
 * KeyModule, in the activity-retained component, only records that the key exists. Every class
 * here has a private constructor and is used only through its annotations and static members.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class DashboardTreatmentViewModel_HiltModules {
  private DashboardTreatmentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected view model to the HiltViewModelMap under its class key, exposed as a plain
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DashboardTreatmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DashboardTreatmentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DashboardTreatmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry's class key in the key set is what this binding contributes.
      return true;
    }
  }
}
