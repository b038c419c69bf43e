/*
 * Registers DiaryLogDetailsViewModel with Hilt's view model lookup through two Dagger modules that
 * work as a pair. KeyModule, in the activity-retained component, adds the class to a key set.
 * BindsModule, in the view model component, maps the same class key to the instance Dagger builds.
 */
package com.pellavel.pellavel.ui.diary_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class DiaryLogDetailsViewModel_HiltModules {
  private DiaryLogDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the map key carries meaning here; the true value holds no information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DiaryLogDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected view model under its class key, typed as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DiaryLogDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiaryLogDetailsViewModel vm);
  }
}
