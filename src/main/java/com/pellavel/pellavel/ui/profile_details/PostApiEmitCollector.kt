/*
 * Wraps a collector so that each value first switches the view model's loader off and is then
 * passed on unchanged; the loader stays on until a value arrives.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class PostApiEmitCollector<T>(private val model: PellaVelBaseViewModel, private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        model._errorListMutable.emit(value = BaseState(showLoader = false));
        collector.emit(value)
    }
}
