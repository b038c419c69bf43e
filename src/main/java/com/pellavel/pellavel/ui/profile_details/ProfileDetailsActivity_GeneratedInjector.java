/*
 * Declares the hook a Hilt component calls to inject a ProfileDetailsActivity.
 */
package com.pellavel.pellavel.ui.profile_details;

public interface ProfileDetailsActivity_GeneratedInjector {
    void injectProfileDetailsActivity(ProfileDetailsActivity profileDetailsActivity);
}
