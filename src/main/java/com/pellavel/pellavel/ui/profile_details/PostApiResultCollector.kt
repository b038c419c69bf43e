package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class PostApiResultCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>) : FlowCollector<ResourceResult<CommonResult>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // Each result gets its own flow. If UpdateNotificationStatusFlowAction emits nothing for
        // it, loading is not turned off here.
        flow<T> {
            UpdateNotificationStatusFlowAction(model, value).invoke(this as FlowCollector<ImageUploadResponse>)
        }.collect(PostApiEmitCollector(model, collector))
    }
}
