/*
 * Builds DashboardHomeViewModel instances for Dagger. Each get() pulls a BaseRepositoryInterface
 * from the held Provider and hands it to the view model's constructor.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardHomeViewModel_Factory implements Factory<DashboardHomeViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public DashboardHomeViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public DashboardHomeViewModel get() {
    // Each call asks the provider again and builds a new view model, so this factory caches
    // nothing itself.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static DashboardHomeViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new DashboardHomeViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  /**
   * Static path for a caller that already holds a repository, skipping the Provider lookup.
   */
  public static DashboardHomeViewModel newInstance(
      BaseRepositoryInterface baseRepositoryInterface) {
    return new DashboardHomeViewModel(baseRepositoryInterface);
  }
}
