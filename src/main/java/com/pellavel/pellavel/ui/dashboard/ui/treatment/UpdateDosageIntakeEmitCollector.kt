/*
 * Forwards each value to the wrapped collector, always emitting a loader-hidden BaseState on the
 * view model first.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class UpdateDosageIntakeEmitCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emitted before forwarding, so the loader is already off if the downstream emit suspends
        // or throws.
        model._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }
}
