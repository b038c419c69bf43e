package com.pellavel.pellavel.ui.dashboard.ui.treatment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DashboardTreatmentViewModel_HiltModules {
  private DashboardTreatmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key, so Hilt can create it by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DashboardTreatmentViewModel.class)
    public abstract ViewModel binds(DashboardTreatmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the map key matters here. The constant true marks the class as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DashboardTreatmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
