/*
 * Wraps a collector so that a cleared error state is emitted on the model before each value, which
 * is then passed on with an unchecked cast to T.
 */
package com.pellavel.pellavel.ui.diary_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorStateCollector<T : Any?>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value as T)
    }
}
