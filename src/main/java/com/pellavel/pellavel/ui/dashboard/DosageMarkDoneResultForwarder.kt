/*
 * Passes every SaveLocationResponse on to the caller's collector, after first emitting
 * BaseState(false) on the model's _errorListMutable.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.flow.FlowCollector

class DosageMarkDoneResultForwarder(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<SaveLocationResponse>
) : FlowCollector<SaveLocationResponse> {
    override suspend fun emit(value: SaveLocationResponse) {
        // Emitted before forwarding, so the state changes before the caller sees the value.
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
