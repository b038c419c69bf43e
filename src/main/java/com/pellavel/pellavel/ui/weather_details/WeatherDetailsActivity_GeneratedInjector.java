/*
 * Declares the single method a Hilt component implements to inject members into a
 * WeatherDetailsActivity.
 */
package com.pellavel.pellavel.ui.weather_details;

public interface WeatherDetailsActivity_GeneratedInjector {
  void injectWeatherDetailsActivity(WeatherDetailsActivity weatherDetailsActivity);
}
