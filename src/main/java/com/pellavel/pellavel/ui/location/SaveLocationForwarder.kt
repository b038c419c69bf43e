/*
 * Wraps a FlowCollector so that each value first hides the model's loader and is then passed on
 * unchanged.
 */
package com.pellavel.pellavel.ui.location

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class SaveLocationForwarder<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }

}
