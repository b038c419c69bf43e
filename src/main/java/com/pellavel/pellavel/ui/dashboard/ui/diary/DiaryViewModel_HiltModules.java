package com.pellavel.pellavel.ui.dashboard.ui.diary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiaryViewModel_HiltModules {
    private DiaryViewModel_HiltModules() {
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
        @LazyClassKey(DiaryViewModel.class)
        @IntoMap
        public abstract ViewModel binds(DiaryViewModel diaryViewModel);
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
        @LazyClassKey(DiaryViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
