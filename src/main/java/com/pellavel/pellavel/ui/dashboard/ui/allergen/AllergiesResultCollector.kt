/*
 * Turns each repository result into values of T by running emitResult inside a new flow, then
 * collects that flow through AllergiesSaveCollector so the loader is cleared before each value
 * reaches the wrapped collector.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class AllergiesResultCollector<T>(
    val vm: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {

    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<T> {
            emitResult(vm, value)
        }.collect(AllergiesSaveCollector(vm, collector))
    }
}
