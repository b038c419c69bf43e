/*
 * Bridges repository results to the OTP handler: each ResourceResult gets its own flow running
 * SendOtpResultHandler, collected through SendOtpErrorStateCollector so any ImageUploadResponse
 * emitted resets the state before reaching the caller. Handler exceptions escape emit unchanged.
 */
package com.pellavel.pellavel.ui.signup

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SendOtpResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<ImageUploadResponse>
) : FlowCollector<ResourceResult<CommonResult>> {

    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow {
            SendOtpResultHandler(model, value)
                .emitTo(this)
        }.collect(SendOtpErrorStateCollector(model, collector))
    }
}
