package com.pellavel.pellavel.ui.allergens

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

// Clears the loading state before passing each value on to the outer collector.
internal class UpdateSeasonResultCollector<T>(private val model:PellaVelBaseViewModel, private val collector:FlowCollector<T>):FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Runs before forwarding, so loading is already off when the outer collector handles the
        // value.
        model._errorListMutable.emit(BaseState(showLoader = false))
        collector.emit(value)
    }
}
