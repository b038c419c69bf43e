package com.pellavel.pellavel.base

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the loader, then hands each parsed response to collector.
 */
internal class ResponseCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
