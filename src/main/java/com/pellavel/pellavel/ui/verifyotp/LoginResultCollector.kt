/*
 * Adapts the repository's ResourceResult flow to the caller's RegisterResponse collector, building
 * a fresh forwarder and handler for each emitted item.
 */
package com.pellavel.pellavel.ui.verifyotp

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.RegisterResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LoginResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<RegisterResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // The forwarder wraps the caller so that each success clears the loader before the value
        // is passed on.
        val forwarder = LoginResultForwarder(model, collector)
        LoginResultHandler(model, value).handle(forwarder)
    }
}
