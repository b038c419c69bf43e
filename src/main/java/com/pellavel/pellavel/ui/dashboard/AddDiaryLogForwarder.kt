/*
 * Wraps a downstream collector so that each forwarded SaveLocationResponse comes right after a
 * BaseState(false) emission on the view model's _errorListMutable flow.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.flow.FlowCollector

class AddDiaryLogForwarder(private val model: PellaVelBaseViewModel, private val collector: FlowCollector<SaveLocationResponse>):
    FlowCollector<SaveLocationResponse> {
    override suspend fun emit(value: SaveLocationResponse) {
        // This runs before forwarding, so the state reset is seen before the value.
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
