package com.pellavel.pellavel.base

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the loader, then hands each payload from PostApiCollector (Gson's plain map or list) to
 * flowCollector as its T, unchecked.
 */
class PostApiResultCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val flowCollector: FlowCollector<T>
) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        model._errorListMutable.emit(BaseState(false))
        flowCollector.emit(value as T)
    }
}
