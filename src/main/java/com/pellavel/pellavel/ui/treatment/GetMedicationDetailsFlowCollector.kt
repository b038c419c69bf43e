/*
 * Wraps a downstream collector so that each emitted value first hides the view model's shared
 * loader and is then passed on unchanged.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class GetMedicationDetailsFlowCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }
}
