/*
 * Declares the hook a Hilt component calls to inject a PollenDetailsActivity.
 */
package com.pellavel.pellavel.ui.pollen_details;

public interface PollenDetailsActivity_GeneratedInjector {
    void injectPollenDetailsActivity(PollenDetailsActivity PollenDetailsActivity);
}
