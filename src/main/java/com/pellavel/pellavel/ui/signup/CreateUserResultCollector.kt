/*
 * Turns each repository result into its own cold flow that runs CreateUserResultHandler, collected
 * through CreateUserErrorStateCollector so every RegisterResponse emitted sends BaseState(false)
 * again before reaching the caller.
 */
package com.pellavel.pellavel.ui.signup

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.RegisterResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class CreateUserResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<RegisterResponse>
) : FlowCollector<ResourceResult<CommonResult>> {

    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // A fresh flow is built per result, and any exception from the handler propagates out of
        // emit to the upstream collect.
        flow {
            CreateUserResultHandler(model, value)
                .emitTo(this)
        }.collect(CreateUserErrorStateCollector(model, collector))
    }
}
