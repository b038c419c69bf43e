/*
 * Builds NotificationsViewModel objects for Dagger from a stored provider of
 * BaseRepositoryInterface. get() asks that provider for a repository and hands it to newInstance,
 * which calls the constructor; create() only wraps a provider in a new factory.
 */
package com.pellavel.pellavel.ui.notifications;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public NotificationsViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // The provider is queried on every get(), so each call yields a new view model built with the
    // repository returned at that moment.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new NotificationsViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  public static NotificationsViewModel newInstance(BaseRepositoryInterface baseRepositoryInterface) {
    return new NotificationsViewModel(baseRepositoryInterface);
  }
}
