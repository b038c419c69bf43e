package com.pellavel.pellavel.ui.onboarding_allergen_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnBoardingAllergenDetailsViewModel_HiltModules {
  private OnBoardingAllergenDetailsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map keyed by its class, which Hilt's view model
     * factory reads when an activity requests it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OnBoardingAllergenDetailsViewModel.class)
    public abstract ViewModel binds(OnBoardingAllergenDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true. The entry exists so its class key marks the type as a Hilt view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OnBoardingAllergenDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
