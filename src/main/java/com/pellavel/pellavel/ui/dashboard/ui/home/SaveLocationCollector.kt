/*
 * Reacts to a save-location response by flagging the home fragment's score for update and
 * re-requesting profile details.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.flow.FlowCollector

class SaveLocationCollector(private val fragment: HomeFragment) : FlowCollector<SaveLocationResponse?> {
    override suspend fun emit(value: SaveLocationResponse?) {
        // A null response does nothing.
        value?.let {
            fragment.isNeedToUpdatePellaVelScore = true
            fragment.dashboardHomeViewModel.getProfileDetails()
        }
    }
}
