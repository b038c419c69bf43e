/*
 * Builds SignInViewModel instances for Dagger. Each get() call asks the stored provider for a
 * BaseRepositoryInterface and passes it to the view model's constructor through newInstance, so
 * both paths construct the view model the same way.
 */
package com.pellavel.pellavel.ui.signin;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  // A provider is held rather than a repository, so each get() resolves the repository again, with
  // whatever scoping the provider applies.
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public SignInViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public SignInViewModel get() {
    // Returns a new view model on every call; the factory itself caches nothing.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new SignInViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  // Static path for callers that already hold a repository, so no provider is needed.
  public static SignInViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
    return new SignInViewModel(baseRepositoryInterface);
  }
}
