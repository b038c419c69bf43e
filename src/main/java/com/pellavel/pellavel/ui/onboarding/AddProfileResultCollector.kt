/*
 * Forwards each decoded profile response to the caller's collector, first setting the view model's
 * shared state flag to false.
 */
package com.pellavel.pellavel.ui.onboarding

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.model.AddProfileResponse
import kotlinx.coroutines.flow.FlowCollector

class AddProfileResultCollector(
    private val model: PellaVelBaseViewModel, private val collector: FlowCollector<AddProfileResponse>,
) : FlowCollector<AddProfileResponse> {
    override suspend fun emit(value: AddProfileResponse) {
        // The reset happens before forwarding, so observers see the cleared flag first.
        model._errorListMutable.emit(BaseState(false))
        collector.emit(value)
    }
}
