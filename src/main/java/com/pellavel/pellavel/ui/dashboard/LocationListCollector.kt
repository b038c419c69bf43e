/*
 * Finds the location whose name equals the activity's address name and stores its id on the
 * activity.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.model.LocationListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LocationListCollector(
    private val activity: DashboardActivity
) : FlowCollector<LocationListResponse?> {
    override suspend fun emit(value: LocationListResponse?) {
        value?.run {
            // With duplicate names, the last match wins.
            locations?.forEach {
                if (it.name == activity.addressName) {
                    activity.locationId = it.id!!
                }
            }

        }
    }
}
