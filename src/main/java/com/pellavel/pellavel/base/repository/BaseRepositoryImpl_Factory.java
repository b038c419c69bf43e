package com.pellavel.pellavel.base.repository;

import com.pellavel.pellavel.base.remote.PellaVelCommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new BaseRepositoryImpl from the provider's current
 * PellaVelCommonApi, so no instance is shared by this class.
 */
public final class BaseRepositoryImpl_Factory implements Factory<BaseRepositoryImpl> {
  private final Provider<PellaVelCommonApi> apiCallProvider;

  public BaseRepositoryImpl_Factory(Provider<PellaVelCommonApi> apiCallProvider) {
    this.apiCallProvider = apiCallProvider;
  }

  @Override
  public BaseRepositoryImpl get() {
    return newInstance(apiCallProvider.get());
  }

  /**
   * Wraps the provider without calling it, so the API is resolved later, on each get().
   */
  public static BaseRepositoryImpl_Factory create(Provider<PellaVelCommonApi> apiCallProvider) {
    return new BaseRepositoryImpl_Factory(apiCallProvider);
  }

  public static BaseRepositoryImpl newInstance(PellaVelCommonApi apiCall) {
    return new BaseRepositoryImpl(apiCall);
  }
}
