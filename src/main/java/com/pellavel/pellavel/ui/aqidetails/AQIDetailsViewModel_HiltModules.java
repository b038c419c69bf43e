package com.pellavel.pellavel.ui.aqidetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AQIDetailsViewModel_HiltModules {
    private AQIDetailsViewModel_HiltModules() {
    }

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Adds the view model to the ViewModel map under its class; the lazy key defers loading
         * that class.
         */
        @Binds
        @LazyClassKey(AQIDetailsViewModel.class)
        @IntoMap
        public abstract ViewModel binds(AQIDetailsViewModel aqiDetailsViewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Same key with value true registers the class as Hilt-injectable.
         */
        @Provides
        @IntoMap
        @LazyClassKey(AQIDetailsViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
