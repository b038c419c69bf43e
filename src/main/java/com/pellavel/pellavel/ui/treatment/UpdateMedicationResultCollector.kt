/*
 * Forwards each value to the wrapped collector, first emitting a state that hides the loader so it
 * clears before the caller receives the value.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class UpdateMedicationResultCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }
}
