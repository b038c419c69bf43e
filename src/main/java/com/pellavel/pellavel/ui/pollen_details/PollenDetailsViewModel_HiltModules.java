/*
 * Hooks PollenDetailsViewModel into Hilt with two Dagger modules nested in a holder that cannot be
 * instantiated. BindsModule puts the view model, keyed by its class, into the ViewModelComponent
 * map from which Hilt creates instances; KeyModule records the same key in the
 * ActivityRetainedComponent's key set.
 */
package com.pellavel.pellavel.ui.pollen_details;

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

public final class PollenDetailsViewModel_HiltModules {
  private PollenDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PollenDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PollenDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PollenDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Just the key counts for the key set; the value is always true.
      return true;
    }
  }
}
