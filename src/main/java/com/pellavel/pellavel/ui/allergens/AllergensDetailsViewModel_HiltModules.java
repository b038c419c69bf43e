package com.pellavel.pellavel.ui.allergens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AllergensDetailsViewModel_HiltModules {
    private AllergensDetailsViewModel_HiltModules() {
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
        @LazyClassKey(AllergensDetailsViewModel.class)
        @IntoMap
        public abstract ViewModel binds(AllergensDetailsViewModel allergensDetailsViewModel);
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
        @LazyClassKey(AllergensDetailsViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
