/*
 * Hands KeyModule's marker value to Dagger as a Factory<Boolean>. create returns one shared
 * instance kept in a holder class, and get and the static provide both delegate to
 * KeyModule.provide.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen;

import dagger.internal.Factory;

public final class DashboardAllergenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override // javax.inject.Provider
    public Boolean get() {
        return provide();
    }

    public static DashboardAllergenViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return DashboardAllergenViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The JVM creates INSTANCE only on first access through create.
     */
    private static final class InstanceHolder {
        private static final DashboardAllergenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardAllergenViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
