/*
 * Wraps a downstream collector so each value first sends BaseState(false) to
 * model._errorListMutable and is then forwarded unchanged to the wrapped collector.
 */
package com.pellavel.pellavel.ui.signup

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class CreateUserErrorStateCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Stop Progress Bar or Something
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
