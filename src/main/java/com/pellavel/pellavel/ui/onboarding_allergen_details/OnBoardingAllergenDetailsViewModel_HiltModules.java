/*
 * Ties OnBoardingAllergenDetailsViewModel into Hilt via two Dagger modules in a holder class with
 * a private constructor. BindsModule, installed in the ViewModelComponent, binds the view model
 * into the map of ViewModel providers keyed by its class; KeyModule, installed in the
 * ActivityRetainedComponent, contributes the same key to the key set.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details;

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

public final class OnBoardingAllergenDetailsViewModel_HiltModules {
  private OnBoardingAllergenDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnBoardingAllergenDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OnBoardingAllergenDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnBoardingAllergenDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set uses only the key; the returned value is fixed at true.
      return true;
    }
  }
}
