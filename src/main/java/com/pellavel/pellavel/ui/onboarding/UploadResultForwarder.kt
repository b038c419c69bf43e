package com.pellavel.pellavel.ui.onboarding

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

// Clears the loading state, then passes each parsed value on to the outer collector
class UploadResultForwarder<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
) : FlowCollector<Any?> {
    /**
     * With erasure the cast to T is unchecked. A value of the wrong type fails only where the
     * outer collector uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Hides loading again before every forwarded value.
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value as T)
    }
}
