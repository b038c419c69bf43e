/*
 * Feeds each repository ResourceResult through logoutResultFlow inside a fresh flow. It collects
 * that flow via ProfileDetailsLogoutCollector, which resets shared state before forwarding each
 * value.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class ProfileDetailsLogoutResultCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // The inner flow is collected completely within each emit, so results are handled one at a
        // time, in arrival order.
        flow {
            model.logoutResultFlow(value, this)
        }.collect(ProfileDetailsLogoutCollector(model, collector))
    }
}
