/*
 * Emits BaseState(false) to the model's error flow, then passes each value to the wrapped
 * collector, cast unchecked to T.
 */
package com.pellavel.pellavel.base

import kotlinx.coroutines.flow.FlowCollector

class FileUploadErrorCollector<T : Any>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value as T)
    }
}
