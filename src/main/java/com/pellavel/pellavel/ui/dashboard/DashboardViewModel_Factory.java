/*
 * Builds DashboardViewModel objects on request. get asks the stored provider for a
 * BaseRepositoryInterface on each call and passes it to newInstance, which calls the constructor
 * directly. create wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.dashboard;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
    private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

    public DashboardViewModel_Factory(Provider<BaseRepositoryInterface> provider) {
        this.baseRepositoryInterfaceProvider = provider;
    }

    @Override // javax.inject.Provider
    public DashboardViewModel get() {
        // The repository comes from the provider at call time, not at construction.
        return newInstance(this.baseRepositoryInterfaceProvider.get());
    }

    public static DashboardViewModel_Factory create(Provider<BaseRepositoryInterface> provider) {
        return new DashboardViewModel_Factory(provider);
    }

    public static DashboardViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
        return new DashboardViewModel(baseRepositoryInterface);
    }
}
