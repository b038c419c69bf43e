/*
 * Wraps a downstream collector so that each profile-switch response first turns the view model's
 * loader off through its error-state flow, then passes the value on unchanged.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.model.ProfileSwitchResponse
import kotlinx.coroutines.flow.FlowCollector

class SwitchProfileCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<ProfileSwitchResponse>
) : FlowCollector<ProfileSwitchResponse> {
    override suspend fun emit(value: ProfileSwitchResponse) {
        model._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }
}
