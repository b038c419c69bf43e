/*
 * Hands KeyModule's marker value to Dagger as a Factory<Boolean>. create returns one shared
 * instance from a holder class, and get and provide both delegate to KeyModule.provide.
 */
package com.pellavel.pellavel.ui.aqidetails;

import dagger.internal.Factory;

public final class AQIDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override // javax.inject.Provider
    public Boolean get() {
        return provide();
    }

    public static AQIDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AQIDetailsViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * INSTANCE is built on first use of create.
     */
    private static final class InstanceHolder {
        private static final AQIDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AQIDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
