/*
 * Wraps a downstream collector so that every value passing through first emits BaseState(false) on
 * the model's state flow, then is forwarded unchanged.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileDetailsCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {

        model._errorListMutable.emit(BaseState(false))

        collector.emit(value)
    }
}
