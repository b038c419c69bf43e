/*
 * Adapts the repository's ResourceResult stream to a typed collector. For each result, it runs
 * getAllergiesListFlowBody and getAllergiesListResultCollector together, both given the shared
 * view model.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class DashboardAllergenViewModelGetAllergiesListCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<@kotlin.UnsafeVariance T>
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * A new inner flow is built and fully collected for each result, so emit suspends until that
     * result has been handled.
     */
    override suspend fun emit(result: ResourceResult<CommonResult>) =
        flow(getAllergiesListFlowBody(model, result))
            .collect(getAllergiesListResultCollector(model, collector))
}
