/*
 * Sits between LoginResultHandler and the caller's collector: each RegisterResponse first emits a
 * BaseState with the loader off and then goes downstream, so the loader hides before the caller
 * reacts.
 */
package com.pellavel.pellavel.ui.verifyotp

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.model.RegisterResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LoginResultForwarder(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<RegisterResponse>
) : FlowCollector<RegisterResponse> {
    override suspend fun emit(value: RegisterResponse) {
        model._errorListMutable.emit(
            BaseState(
                showLoader = false
            )
        )
        collector.emit(value)
    }
}
