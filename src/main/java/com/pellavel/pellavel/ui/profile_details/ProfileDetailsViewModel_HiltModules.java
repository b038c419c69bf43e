/*
 * Registers ProfileDetailsViewModel with Hilt through two Dagger modules inside a holder with a
 * private constructor. BindsModule binds the view model into the ViewModelComponent's class-keyed
 * map that Hilt builds view models from; KeyModule adds that class key to the key set in the
 * ActivityRetainedComponent.
 */
package com.pellavel.pellavel.ui.profile_details;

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

public final class ProfileDetailsViewModel_HiltModules {
  private ProfileDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters to the key set; the value stays true.
      return true;
    }
  }
}
