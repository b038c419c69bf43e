/*
 * Turns each ResourceResult from the repository flow into zero or one SaveLocationResponse values.
 * It wraps DosageMarkDoneResultHandler in a cold flow and collects that flow through
 * DosageMarkDoneResultForwarder into the outer collector.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class DosageMarkDoneResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<SaveLocationResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // A new flow is built for every result, so each item is handled completely before the
        // upstream delivers the next one.
        flow<SaveLocationResponse> { DosageMarkDoneResultHandler(model, value)(this) }
            .collect(DosageMarkDoneResultForwarder(model, collector))
    }
}
