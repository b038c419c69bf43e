/*
 * Dagger factory that produces OnBoardingAllergenDetailsViewModel instances, each built from a
 * repository fetched through a Provider. create wraps the provider once; Hilt then calls get each
 * time it needs a view model.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingAllergenDetailsViewModel_Factory implements Factory<OnBoardingAllergenDetailsViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public OnBoardingAllergenDetailsViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public OnBoardingAllergenDetailsViewModel get() {
    // Asking the provider on every get means no repository is held here; newInstance is public and
    // static, so it can build the view model without a factory object.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static OnBoardingAllergenDetailsViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new OnBoardingAllergenDetailsViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  public static OnBoardingAllergenDetailsViewModel newInstance(
      BaseRepositoryInterface baseRepositoryInterface) {
    return new OnBoardingAllergenDetailsViewModel(baseRepositoryInterface);
  }
}
