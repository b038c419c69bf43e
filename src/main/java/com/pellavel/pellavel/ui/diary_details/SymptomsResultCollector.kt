/*
 * For each ResourceResult, emitSymptomsResult runs in a new cold flow, and that flow is collected
 * through ErrorStateCollector. As a result, each symptoms value reaches the wrapped collector only
 * after a second cleared error state.
 */
package com.pellavel.pellavel.ui.diary_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SymptomsResultCollector<T : Any?>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {

    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // The inner flow is collected to completion inside emit, so results are handled one at a
        // time, in order.
        flow<Any> {
            emitSymptomsResult(model, value)
        }.collect(
            ErrorStateCollector(model, collector)
        )
    }
}
