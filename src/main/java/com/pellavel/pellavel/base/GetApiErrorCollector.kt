/*
 * Emits BaseState(false) to the model's error flow before passing each value, unchanged, to the
 * wrapped collector.
 */
package com.pellavel.pellavel.base

import kotlinx.coroutines.flow.FlowCollector

class GetApiErrorCollector<T : Any>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
