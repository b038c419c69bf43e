/*
 * Builds LocationViewModel objects for Dagger from a stored provider of BaseRepositoryInterface.
 * get() fetches a repository from that provider and passes it to newInstance, which calls the
 * constructor; create() only wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.location;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public LocationViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public LocationViewModel get() {
    // The provider is queried on every call, so each get() returns a new view model with the
    // repository supplied at that moment.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static LocationViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new LocationViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  public static LocationViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
    return new LocationViewModel(baseRepositoryInterface);
  }
}
