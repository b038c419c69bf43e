/*
 * Turns each repository result into an inner flow built from UpdateDosageIntakeFlowBody. That flow
 * is collected through UpdateDosageIntakeEmitCollector, so each value it emits hides the loader
 * before reaching the caller's collector.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class UpdateDosageIntakeResultCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // A new inner flow is built for each result and fully collected before emit returns.
        flow(UpdateDosageIntakeFlowBody<T>(model, value))
            .collect(UpdateDosageIntakeEmitCollector(model, collector))
    }
}
