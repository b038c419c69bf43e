/*
 * Hands KeyModule's marker value to Dagger as a Factory<Boolean>. create returns one shared
 * instance held in a holder class, and get and the static provide both delegate to
 * KeyModule.provide.
 */
package com.pellavel.pellavel.ui.allergens;

import dagger.internal.Factory;

public final class AllergensDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override // javax.inject.Provider
    public Boolean get() {
        return provide();
    }

    public static AllergensDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AllergensDetailsViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The JVM creates INSTANCE only when create first touches this class.
     */
    private static final class InstanceHolder {
        private static final AllergensDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllergensDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
