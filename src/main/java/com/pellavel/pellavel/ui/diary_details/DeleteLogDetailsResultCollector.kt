/*
 * Bridges the Any-typed delete flow to the caller's typed collector.
 */
package com.pellavel.pellavel.ui.diary_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState

import kotlinx.coroutines.flow.FlowCollector

// Clears the loading state before forwarding each value downstream
class DeleteLogDetailsResultCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        model._errorListMutable.emit(BaseState(false))
        // Unchecked cast: a value that is not a T fails only later, where the caller uses it as T.
        collector.emit(value as T)
    }
}
