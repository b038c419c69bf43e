/*
 * Registers DiaryViewModel in Hilt's ViewModel map through two Dagger modules with the same class
 * key. BindsModule, in the ViewModel component, maps the key to the injected instance as a
 * ViewModel. KeyModule, in the activity-retained component, adds the key to the key set so the
 * class is known before an instance exists.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class DiaryViewModel_HiltModules {
    private DiaryViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @LazyClassKey(DiaryViewModel.class)
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(DiaryViewModel diaryViewModel);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(DiaryViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the key matters; true fills the value.
            return true;
        }
    }
}
