/*
 * Turns each repository result into a one-shot inner flow whose body is
 * CallPostApiResultHandler.handle, and collects it with CallPostApiForwardCollector.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.SymptomsListResponse
import kotlinx.coroutines.flow.FlowCollector

class CallPostApiResultCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {

    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // The inner flow is cold and rebuilt for each result, so handle runs once per emitted
        // value, in arrival order.
        val flow = kotlinx.coroutines.flow.flow<SymptomsListResponse> {
            CallPostApiResultHandler(viewModel, value).handle(this)
        }
        flow.collect(CallPostApiForwardCollector(viewModel, collector))
    }
}
