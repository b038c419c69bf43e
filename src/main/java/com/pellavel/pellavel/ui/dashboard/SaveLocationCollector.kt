/*
 * Handles the result of saving a location: a name-clash message makes the view model reload the
 * location list, and any other result stores the returned id on the activity.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SaveLocationCollector(
    private val activity : DashboardActivity
) : FlowCollector<SaveLocationResponse?> {
    override suspend fun emit(value: SaveLocationResponse?) {
        value?.run {
            // Exact string match; any other message, null included, takes the branch below, where
            // a null locationId throws.
            if (message !=null && message == "Location name already exists."){
                activity.dashboardViewModel.getLocationList()
            }else{
                activity.locationId = locationId!!

            }
        }
    }
}
