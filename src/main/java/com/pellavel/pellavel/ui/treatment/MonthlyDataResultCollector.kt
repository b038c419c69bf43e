/*
 * Adapts the repository's ResourceResult stream to typed values. Each result gets a fresh cold
 * flow that runs MonthlyDataResultHandler against its collector. That flow is collected through
 * MonthlyDataCollector, so loading is cleared for each value.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class MonthlyDataResultCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(resourceResult: ResourceResult<CommonResult>) {
        flow<T> {
            // The cast is unchecked, so in practice T must be MonthlyDataViewResponse, as
            // MonthlyDataFetcher supplies.
            @Suppress("UNCHECKED_CAST")
            MonthlyDataResultHandler(model, resourceResult)(this as FlowCollector<MonthlyDataViewResponse>)
        }.collect(
            MonthlyDataCollector(
                model,
                collector
            )
        )
    }
}
