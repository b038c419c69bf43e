/*
 * Supplies TreatmentDetailsViewModel instances to Dagger. The factory keeps one provider of
 * BaseRepositoryInterface. Each get() call resolves a repository from that provider and hands it
 * to newInstance, which calls the view model constructor. create() is a static wrapper around the
 * constructor, so callers do not name the class's constructor directly.
 */
package com.pellavel.pellavel.ui.treatment;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TreatmentDetailsViewModel_Factory implements Factory<TreatmentDetailsViewModel> {
  // Keeping a provider defers repository lookup until a view model is actually requested.
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public TreatmentDetailsViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public TreatmentDetailsViewModel get() {
    // A new TreatmentDetailsViewModel is constructed on every call; caching or scoping, if any,
    // comes from the provider.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static TreatmentDetailsViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new TreatmentDetailsViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  // Shared construction path, usable directly by code that already has a repository in hand.
  public static TreatmentDetailsViewModel newInstance(
      BaseRepositoryInterface baseRepositoryInterface) {
    return new TreatmentDetailsViewModel(baseRepositoryInterface);
  }
}
