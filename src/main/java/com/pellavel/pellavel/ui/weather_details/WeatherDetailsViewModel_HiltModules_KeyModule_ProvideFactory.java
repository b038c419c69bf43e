/*
 * Exposes KeyModule's constant as a Dagger Factory of Boolean. create() returns a single shared
 * instance held in a nested class, and get() and provide() both end in
 * WeatherDetailsViewModel_HiltModules.KeyModule.provide().
 */
package com.pellavel.pellavel.ui.weather_details;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide() into the Boolean required by Factory.
    return provide();
  }

  public static WeatherDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WeatherDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // Lazy holder: INSTANCE is created on the first create() call, and JVM class initialisation
  // keeps that thread-safe without locks.
  private static final class InstanceHolder {
    private static final WeatherDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeatherDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
