/*
 * Decorates a FlowCollector with a side effect on the shared view model: every emit updates
 * _errorListMutable and then delegates the unchanged value within the same suspend call.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class MonthlyDataCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // End the loading state before passing the value on
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
