/*
 * Dagger factory that turns a Provider of the repository into ProfileDetailsViewModel instances.
 * create wraps the provider once, after which Hilt calls get whenever a view model is needed.
 */
package com.pellavel.pellavel.ui.profile_details;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDetailsViewModel_Factory implements Factory<ProfileDetailsViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public ProfileDetailsViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public ProfileDetailsViewModel get() {
    // Each get call takes a fresh value from the provider and hands it to newInstance; no
    // repository is cached in this factory.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static ProfileDetailsViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new ProfileDetailsViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  public static ProfileDetailsViewModel newInstance(
      BaseRepositoryInterface baseRepositoryInterface) {
    return new ProfileDetailsViewModel(baseRepositoryInterface);
  }
}
