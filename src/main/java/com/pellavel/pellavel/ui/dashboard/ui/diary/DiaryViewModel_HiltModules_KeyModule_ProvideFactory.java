/*
 * Hands KeyModule's marker value to Dagger as a Factory<Boolean>. create returns one shared
 * instance from a holder class, and get and provide both delegate to KeyModule.provide.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary;

import dagger.internal.Factory;

public final class DiaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override // javax.inject.Provider
    public Boolean get() {
        return provide();
    }

    public static DiaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return DiaryViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * INSTANCE is built on first use of create.
     */
    private static final class InstanceHolder {
        private static final DiaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiaryViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
