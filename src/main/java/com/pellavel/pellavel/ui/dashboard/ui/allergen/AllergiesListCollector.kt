/*
 * Wraps another flow collector so that each emitted value first posts BaseState(false) to the
 * model's error-list flow and is then forwarded unchanged.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState

import kotlinx.coroutines.flow.FlowCollector

class AllergiesListCollector<T>(private val model: PellaVelBaseViewModel, private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }

}
