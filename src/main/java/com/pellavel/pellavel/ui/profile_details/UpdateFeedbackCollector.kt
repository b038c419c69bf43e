/*
 * Wraps another collector so that every value first emits BaseState(false) on the view model,
 * clearing the loading state, and is then passed on unchanged.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class UpdateFeedbackCollector<T>(private val model: PellaVelBaseViewModel, private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
