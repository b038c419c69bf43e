/*
 * Produces VerifyOTPViewModel instances for Dagger. It holds a provider of
 * BaseRepositoryInterface. On each get() it resolves a repository and routes it through
 * newInstance, the single call site of the view model constructor. create() wraps the constructor
 * so callers can obtain a factory from just the provider.
 */
package com.pellavel.pellavel.ui.verifyotp;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyOTPViewModel_Factory implements Factory<VerifyOTPViewModel> {
  // A provider rather than a repository, so resolution happens per get() and follows the
  // provider's own scoping.
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public VerifyOTPViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public VerifyOTPViewModel get() {
    // Always constructs a new VerifyOTPViewModel; this class keeps no instance between calls.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static VerifyOTPViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new VerifyOTPViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  // Static constructor path for code that already has a repository, with no provider needed.
  public static VerifyOTPViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
    return new VerifyOTPViewModel(baseRepositoryInterface);
  }
}
