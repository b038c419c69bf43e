/*
 * Dagger factory that builds a BaseRepositoryInterface from
 * DependencyModule.provideMainRepository, fed with the PellaVelCommonApi from the provider it is
 * created with.
 */
package com.pellavel.pellavel.di;

import com.pellavel.pellavel.base.remote.PellaVelCommonApi;
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyModule_ProvideMainRepositoryFactory implements Factory<BaseRepositoryInterface> {
  private final Provider<PellaVelCommonApi> apiCallProvider;

  public DependencyModule_ProvideMainRepositoryFactory(
      Provider<PellaVelCommonApi> apiCallProvider) {
    this.apiCallProvider = apiCallProvider;
  }

  @Override
  public BaseRepositoryInterface get() {
    // The provider is queried on every get call, not at construction, so each repository receives
    // whatever API instance the provider returns at that moment.
    return provideMainRepository(apiCallProvider.get());
  }

  public static DependencyModule_ProvideMainRepositoryFactory create(
      Provider<PellaVelCommonApi> apiCallProvider) {
    return new DependencyModule_ProvideMainRepositoryFactory(apiCallProvider);
  }

  public static BaseRepositoryInterface provideMainRepository(PellaVelCommonApi apiCall) {
    // A null result from the module method becomes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(DependencyModule.INSTANCE.provideMainRepository(apiCall));
  }
}
