package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class UpdateNasalGuardResultCollector(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<ImageUploadResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Each repository result gets its own flow: handleUpdateNasalGuardResult emits the parsed
     * response into it, and NasalGuardWithDataCollector clears loading before passing it on.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<ImageUploadResponse> {
            handleUpdateNasalGuardResult(viewModel, value)
        }.collect(NasalGuardWithDataCollector(viewModel, collector))
    }
}
