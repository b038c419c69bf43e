/*
 * Adapts each repository result into the profile flow by running handleDeleteProfileResult in an
 * inner flow. Its output is collected through DeleteProfileEmitter, so loading is cleared again
 * before each value reaches the outer collector.
 */
package com.pellavel.pellavel.ui.onboarding

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ProfileSwitchResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class DeleteProfileResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<ProfileSwitchResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<ProfileSwitchResponse> {
            handleDeleteProfileResult(model, value)
        }.collect(
            DeleteProfileEmitter(model, collector)
        )
    }
}
