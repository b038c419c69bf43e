package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * One upload-image result as a flow: UploadProfileImageResultHandler gives at most one
 * ImageUploadResponse, and none for an error.
 */
fun PellaVelBaseViewModel.uploadProfileImageResult(
    result: ResourceResult<CommonResult>
): Flow<ImageUploadResponse> = flow {
    with(UploadProfileImageResultHandler(this@uploadProfileImageResult, result)) {
        handleResult()
    }
}

/**
 * Hands each parsed upload response to collector, the loading state cleared first.
 */
fun PellaVelBaseViewModel.uploadProfileImageCollector(
    collector: FlowCollector<ImageUploadResponse>
): FlowCollector<ImageUploadResponse> = UploadProfileImageFlowCollector(this, collector)
