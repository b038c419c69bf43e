/*
 * Wraps another FlowCollector so that each value first emits BaseState(false) to the view model's
 * _errorListMutable and is then passed on unchanged to the wrapped collector.
 */
package com.pellavel.pellavel.ui.allergens

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class AllergiesDetailsCollector<T : Any>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
