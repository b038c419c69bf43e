/*
 * Builds DiaryViewModel objects on request. get asks the stored provider for a
 * BaseRepositoryInterface each call and passes it to newInstance, which calls the constructor
 * directly. create wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryViewModel_Factory implements Factory<DiaryViewModel> {
    private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

    public DiaryViewModel_Factory(Provider<BaseRepositoryInterface> provider) {
        this.baseRepositoryInterfaceProvider = provider;
    }

    @Override // javax.inject.Provider
    public DiaryViewModel get() {
        // The repository is taken from the provider when get runs.
        return newInstance(this.baseRepositoryInterfaceProvider.get());
    }

    public static DiaryViewModel_Factory create(Provider<BaseRepositoryInterface> provider) {
        return new DiaryViewModel_Factory(provider);
    }

    public static DiaryViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
        return new DiaryViewModel(baseRepositoryInterface);
    }
}
