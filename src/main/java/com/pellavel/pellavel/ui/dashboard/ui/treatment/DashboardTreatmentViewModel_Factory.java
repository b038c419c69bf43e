/*
 * Builds DashboardTreatmentViewModel instances for Dagger. Each get() pulls a
 * BaseRepositoryInterface from the held Provider and passes it to the view model's constructor.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardTreatmentViewModel_Factory implements Factory<DashboardTreatmentViewModel> {
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public DashboardTreatmentViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public DashboardTreatmentViewModel get() {
    // The provider is asked again on every call and a new view model is built each time; nothing
    // is cached in this factory.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static DashboardTreatmentViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new DashboardTreatmentViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  /**
   * Static path for a caller that already holds a repository, bypassing the Provider.
   */
  public static DashboardTreatmentViewModel newInstance(
      BaseRepositoryInterface baseRepositoryInterface) {
    return new DashboardTreatmentViewModel(baseRepositoryInterface);
  }
}
