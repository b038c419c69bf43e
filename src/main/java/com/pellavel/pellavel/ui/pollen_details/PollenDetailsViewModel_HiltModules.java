package com.pellavel.pellavel.ui.pollen_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PollenDetailsViewModel_HiltModules {
  private PollenDetailsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the class-keyed ViewModel map consulted by Hilt's view model factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PollenDetailsViewModel.class)
    public abstract ViewModel binds(PollenDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; the class key, not the value, marks the type as a Hilt view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PollenDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
