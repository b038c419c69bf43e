/*
 * Creates SignUpViewModel instances on Dagger's request. get() pulls a BaseRepositoryInterface
 * from the injected provider and forwards it to newInstance. newInstance is the only place that
 * calls the view model constructor, so a change to the constructor's parameters touches one line
 * here.
 */
package com.pellavel.pellavel.ui.signup;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  // Stored as a provider, so the repository is looked up lazily on each get() and not when the
  // factory is built.
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public SignUpViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Each call yields a fresh SignUpViewModel; nothing is cached in this factory.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new SignUpViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  // Lets callers that already hold a repository build the view model without a provider.
  public static SignUpViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
    return new SignUpViewModel(baseRepositoryInterface);
  }
}
