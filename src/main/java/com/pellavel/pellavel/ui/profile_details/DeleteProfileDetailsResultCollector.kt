/*
 * Adapts a collector of ResourceResult values: each result runs through
 * collectDeleteProfileDetails in a new flow, and its output reaches the wrapped collector through
 * DeleteProfileDetailsCollector.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class DeleteProfileDetailsResultCollector(
    val model: PellaVelBaseViewModel,
    val collector: FlowCollector<Any?>
) : FlowCollector<ResourceResult<CommonResult>> {

    //input - result
    //output - data
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // Each parsed response therefore causes a second BaseState(false), after the one
        // collectDeleteProfileDetails emits first.
        flow<Any?> { collectDeleteProfileDetails(model, value) }.collect(
            DeleteProfileDetailsCollector(
                model,
                collector
            )
        )
    }
}
