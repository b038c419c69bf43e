/*
 * Adapts an untyped flow to a typed collector. Each value first resets the shared state to
 * BaseState(false), then is cast to T and passed on.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class ProfileDetailsLogoutCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value as T)
    }
}
