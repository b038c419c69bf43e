/*
 * For each repository result it receives, this collector builds a fresh flow that runs
 * UploadProfileImageFlow on that one result and collects it through UploadResultForwarder, which
 * hands each parsed response to the wrapped collector.
 */
package com.pellavel.pellavel.ui.onboarding

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class UploadProfileImageCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(result: ResourceResult<CommonResult>) {
        flow { UploadProfileImageFlow(model, result).invoke(this) }
            .collect(UploadResultForwarder(model, collector))
    }
}
