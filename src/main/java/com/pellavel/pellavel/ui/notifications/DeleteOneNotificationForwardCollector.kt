package com.pellavel.pellavel.ui.notifications

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom Collector which clears the loading state and then forwards each value
 * to the downstream collector.
 */
internal class DeleteOneNotificationForwardCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<ImageUploadResponse>
) : FlowCollector<ImageUploadResponse> {
    /**
     * The result collector has already cleared the loading state for this result. It is cleared
     * again before each forwarded value.
     */
    override suspend fun emit(value: ImageUploadResponse) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
