/*
 * Builds AllergensDetailsViewModel objects on request. get asks the stored provider for a
 * BaseRepositoryInterface on each call and hands it to newInstance, which calls the constructor
 * directly. create wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.allergens;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergensDetailsViewModel_Factory implements Factory<AllergensDetailsViewModel> {
    private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

    public AllergensDetailsViewModel_Factory(Provider<BaseRepositoryInterface> provider) {
        this.baseRepositoryInterfaceProvider = provider;
    }

    @Override // javax.inject.Provider
    public AllergensDetailsViewModel get() {
        // The repository is fetched at call time, not at construction, so each view model receives
        // whatever the provider yields then.
        return newInstance(this.baseRepositoryInterfaceProvider.get());
    }

    public static AllergensDetailsViewModel_Factory create(Provider<BaseRepositoryInterface> provider) {
        return new AllergensDetailsViewModel_Factory(provider);
    }

    public static AllergensDetailsViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
        return new AllergensDetailsViewModel(baseRepositoryInterface);
    }
}
