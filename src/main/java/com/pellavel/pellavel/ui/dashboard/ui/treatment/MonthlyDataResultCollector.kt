package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class MonthlyDataResultCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Each upstream result gets its own inner flow. The handler writes into it and
     * MonthlyDataCollector forwards it, and this finishes before the next upstream result is taken.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow {
            handleMonthlyDataResult(model, value, this)
        }.collect(MonthlyDataCollector(model, collector))
    }
}
