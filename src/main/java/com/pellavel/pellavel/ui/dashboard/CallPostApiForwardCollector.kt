/*
 * Clears the busy state, then forwards each value to the outer collector, cast unchecked to T, so
 * loading ends before the data arrives.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class CallPostApiForwardCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        viewModel._errorListMutable.emit(BaseState(false))

        // forward emitted value to the outer collector
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
    }
}
