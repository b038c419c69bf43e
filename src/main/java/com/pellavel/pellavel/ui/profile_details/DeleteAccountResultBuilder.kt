package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ProfileSwitchResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow DeleteAccountFlowCollector builds for one user/delete result:
 * DeleteUserAccountResultHandler parses it, and the ProfileSwitchResponse it gives reaches the
 * flow as its T, unchecked.
 */
class DeleteAccountResultBuilder<T>(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) : suspend (FlowCollector<T>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<T>) {
        DeleteUserAccountResultHandler(model, result).invoke(collector as FlowCollector<ProfileSwitchResponse>)
    }
}
