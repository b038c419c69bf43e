/*
 * Wraps a FlowCollector so each emitted value first lowers the view model's error-list state with
 * BaseState(false), then passes the value unchanged downstream.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import kotlinx.coroutines.flow.FlowCollector

class UploadProfileImageFlowCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
