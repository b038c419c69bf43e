/*
 * Collects location list responses and stores, in the activity, the id of the location whose name
 * equals the activity's addressName.
 */
package com.pellavel.pellavel.ui.diary_details

import com.pellavel.pellavel.model.LocationListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LocationFlowCollector(
    private val activity: DiaryLogDetailsActivity
) : FlowCollector<LocationListResponse?> {

    override suspend fun emit(response: LocationListResponse?) {
        response?.let {
            // The loop does not stop at a match: with duplicate names the last one wins, and with
            // no match locationId keeps its previous value.
            it.locations?.forEach { location ->
                if (location.name == activity.addressName) {
                    activity.locationId = location.id!!
                }
            }
        }
    }
}
