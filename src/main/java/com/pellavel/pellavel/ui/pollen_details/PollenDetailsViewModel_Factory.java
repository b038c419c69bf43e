/*
 * Dagger factory creating PollenDetailsViewModel objects from a repository supplied by a Provider.
 * Hilt builds it once through create and calls get for each view model it needs.
 */
package com.pellavel.pellavel.ui.pollen_details;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollenDetailsViewModel_Factory implements Factory<PollenDetailsViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public PollenDetailsViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public PollenDetailsViewModel get() {
    // get asks the provider afresh each time and passes the result to newInstance, so the factory
    // itself keeps no repository.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static PollenDetailsViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new PollenDetailsViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  public static PollenDetailsViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
    return new PollenDetailsViewModel(baseRepositoryInterface);
  }
}
