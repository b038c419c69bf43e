/*
 * Wraps a downstream collector so every forwarded value first emits BaseState(false) into the
 * model's _errorListMutable and is then passed on.
 */
package com.pellavel.pellavel.ui.onboarding

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class DeleteProfileEmitter<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
