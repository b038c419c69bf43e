/*
 * Dagger factory that builds an OnBoardingViewModel from a repository supplied by a Provider. Hilt
 * wraps the provider once through create, then calls get whenever it needs a view model.
 */
package com.pellavel.pellavel.ui.onboarding;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public OnBoardingViewModel_Factory(Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    // The provider is queried on every get call, so this factory keeps no repository of its own;
    // whatever instance the provider returns goes straight to the constructor.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static OnBoardingViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new OnBoardingViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  public static OnBoardingViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
    return new OnBoardingViewModel(baseRepositoryInterface);
  }
}
