package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.TreatmentDetailsResponse

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Adapts the repository's raw results to typed values: each result is handled in its own flow, and
 * its output goes through GetMedicationDetailsFlowCollector to the caller's collector.
 */
class MedicationDetailsCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<T> {
            @Suppress("UNCHECKED_CAST")
            viewModel.getMedicationDetailsResult(value, this as FlowCollector<TreatmentDetailsResponse>)
        }.collect(GetMedicationDetailsFlowCollector(viewModel, collector))
    }
}
