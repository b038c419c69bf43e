/*
 * Bridges repository results to the caller's flow: each ResourceResult is passed with the view
 * model to updateMedicationResult. The outcome is turned into a flow and collected by
 * UpdateMedicationResultCollector, which delivers it onward.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class UpdateMedicationFlowCollector<T>(
    val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) :
    FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow(updateMedicationResult<T>(model, value)).collect(
            UpdateMedicationResultCollector(
                model,
                collector
            )
        )
    }
}
