/*
 * Wraps another collector so that each emitted value first pushes BaseState(false) to the model,
 * then forwards the value unchanged.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class DeleteProfileDetailsCollector(
    val model: PellaVelBaseViewModel,
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
       model. _errorListMutable.emit(BaseState(false))
        return collector.emit(value)
    }
}
