/*
 * Builds AQIDetailsViewModel objects on request. get asks the stored provider for a
 * BaseRepositoryInterface on each call and passes it to newInstance, which calls the constructor
 * directly. create wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.aqidetails;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AQIDetailsViewModel_Factory implements Factory<AQIDetailsViewModel> {
    private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

    public AQIDetailsViewModel_Factory(Provider<BaseRepositoryInterface> provider) {
        this.baseRepositoryInterfaceProvider = provider;
    }

    @Override // javax.inject.Provider
    public AQIDetailsViewModel get() {
        // The repository is fetched when get runs, not when the factory is built.
        return newInstance(this.baseRepositoryInterfaceProvider.get());
    }

    public static AQIDetailsViewModel_Factory create(Provider<BaseRepositoryInterface> provider) {
        return new AQIDetailsViewModel_Factory(provider);
    }

    public static AQIDetailsViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
        return new AQIDetailsViewModel(baseRepositoryInterface);
    }
}
