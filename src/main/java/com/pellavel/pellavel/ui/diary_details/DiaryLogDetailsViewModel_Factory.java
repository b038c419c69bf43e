/*
 * Builds DiaryLogDetailsViewModel objects for Dagger from a stored provider of
 * BaseRepositoryInterface. get() asks that provider for a repository and hands it to newInstance,
 * which calls the constructor; create() only wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.diary_details;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryLogDetailsViewModel_Factory implements Factory<DiaryLogDetailsViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public DiaryLogDetailsViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public DiaryLogDetailsViewModel get() {
    // The provider is queried on every get(), so each call yields a new view model built with
    // whatever repository the provider returns at that moment.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static DiaryLogDetailsViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new DiaryLogDetailsViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  public static DiaryLogDetailsViewModel newInstance(
      BaseRepositoryInterface baseRepositoryInterface) {
    return new DiaryLogDetailsViewModel(baseRepositoryInterface);
  }
}
