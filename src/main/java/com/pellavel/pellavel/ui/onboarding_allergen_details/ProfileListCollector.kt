/*
 * Stores each non-null profile list on the activity and pushes it to the activity's adapter; null
 * emissions leave the current list unchanged.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import com.pellavel.pellavel.model.Profiles

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileListCollector(private val activity: OnBoardingAllergenDetailsActivity) :
    FlowCollector<List<Profiles>?> {
    override suspend fun emit(value: List<Profiles>?) {
        value?.let {
            activity.profileListItems = value
            activity.profileListAdapter.updateList(activity.profileListItems)
        }
    }
}
