/*
 * Builds DashboardAllergenViewModel objects on request. get asks the stored provider for a
 * BaseRepositoryInterface each time and passes it to newInstance, which calls the constructor
 * directly. create wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardAllergenViewModel_Factory implements Factory<DashboardAllergenViewModel> {
    private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

    public DashboardAllergenViewModel_Factory(Provider<BaseRepositoryInterface> provider) {
        this.baseRepositoryInterfaceProvider = provider;
    }

    @Override // javax.inject.Provider
    public DashboardAllergenViewModel get() {
        // The repository is fetched at call time, so each view model receives what the provider
        // yields then.
        return newInstance(this.baseRepositoryInterfaceProvider.get());
    }

    public static DashboardAllergenViewModel_Factory create(Provider<BaseRepositoryInterface> provider) {
        return new DashboardAllergenViewModel_Factory(provider);
    }

    public static DashboardAllergenViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
        return new DashboardAllergenViewModel(baseRepositoryInterface);
    }
}
