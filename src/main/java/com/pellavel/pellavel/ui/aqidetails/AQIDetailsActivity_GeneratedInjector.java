/*
 * Declares the one method a component uses to inject an AQIDetailsActivity's dependencies.
 */
package com.pellavel.pellavel.ui.aqidetails;

public interface AQIDetailsActivity_GeneratedInjector {
    void injectAQIDetailsActivity(AQIDetailsActivity aqiDetailsActivity);
}
