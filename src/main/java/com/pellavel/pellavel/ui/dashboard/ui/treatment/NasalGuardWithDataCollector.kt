/*
 * A FlowCollector wrapper that, for each value, first emits BaseState(false) to the view model's
 * _errorListMutable and then forwards the value downstream.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class NasalGuardWithDataCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val downstream: FlowCollector<T>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel._errorListMutable.emit(BaseState(false))
        downstream.emit(value)
    }
}
