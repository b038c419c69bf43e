/*
 * Adapts the repository's result stream for the caller. Each ResourceResult gets a fresh flow that
 * runs SwitchProfileFlowBody and is collected through SwitchProfileCollector, so the loader is
 * turned off again before any response reaches the caller.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ProfileSwitchResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SwitchProfileResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<ProfileSwitchResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        (flow {
            SwitchProfileFlowBody(model, value).invoke(this)
        }).collect(SwitchProfileCollector(model, collector))
    }

}
