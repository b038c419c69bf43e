/*
 * Creates WeatherDetailsViewModel instances when Dagger asks for one. The factory stores a
 * provider of BaseRepositoryInterface. Every get() resolves a repository from it and passes the
 * repository to newInstance, which is the one place that invokes the view model constructor.
 * create() offers a static way to build the factory from the provider alone.
 */
package com.pellavel.pellavel.ui.weather_details;

import com.pellavel.pellavel.base.repository.BaseRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherDetailsViewModel_Factory implements Factory<WeatherDetailsViewModel> {
  // Holding the provider postpones repository resolution until get() runs, and applies any scoping
  // the provider enforces.
  private final Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider;

  public WeatherDetailsViewModel_Factory(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    this.baseRepositoryInterfaceProvider = baseRepositoryInterfaceProvider;
  }

  @Override
  public WeatherDetailsViewModel get() {
    // A new WeatherDetailsViewModel is returned each time; nothing is reused here.
    return newInstance(baseRepositoryInterfaceProvider.get());
  }

  public static WeatherDetailsViewModel_Factory create(
      Provider<BaseRepositoryInterface> baseRepositoryInterfaceProvider) {
    return new WeatherDetailsViewModel_Factory(baseRepositoryInterfaceProvider);
  }

  // Usable directly by callers that already hold a repository, skipping the provider lookup.
  public static WeatherDetailsViewModel newInstance(
      BaseRepositoryInterface baseRepositoryInterface) {
    return new WeatherDetailsViewModel(baseRepositoryInterface);
  }
}
