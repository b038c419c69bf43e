/*
 * Adapts an untyped flow to a typed collector: each value first clears the view model's loading
 * state with BaseState(false), then is cast to T and forwarded.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class MonthlyDataCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel._errorListMutable.emit(BaseState(false))
        collector.emit(value as T)
    }
}
