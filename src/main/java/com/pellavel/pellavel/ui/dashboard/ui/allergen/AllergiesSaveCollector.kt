/*
 * Wraps a downstream collector and first emits a BaseState with showLoader false into the view
 * model's _errorListMutable flow. The downstream emit waits until that suspending call returns.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class AllergiesSaveCollector<T>(
    val vm: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    // Ends the loading state before passing the value on
    override suspend fun emit(value: T) {
        vm._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }
}
