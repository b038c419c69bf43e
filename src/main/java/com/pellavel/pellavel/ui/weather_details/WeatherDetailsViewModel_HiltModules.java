/*
 * Registers WeatherDetailsViewModel with Hilt's view model lookup through two modules that must
 * carry identical LazyClassKey values. BindsModule, installed in the ViewModelComponent, binds the
 * injected view model into the map as a ViewModel. KeyModule, installed in the
 * ActivityRetainedComponent, adds the same key to the key set with the value true. Both
 * annotations name the class, so moving or renaming it means changing both.
 */
package com.pellavel.pellavel.ui.weather_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WeatherDetailsViewModel_HiltModules {
  // Private constructor, because the class exists only to hold the two modules.
  private WeatherDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WeatherDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WeatherDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WeatherDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value carries no meaning beyond putting the class key into the key set.
      return true;
    }
  }
}
