/*
 * Passes each value to the wrapped collector only after first emitting a BaseState that hides the
 * view model's loader.
 */
package com.pellavel.pellavel.base

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorStateCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }
}
