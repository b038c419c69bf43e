/*
 * For each value built from a response, emits BaseState(false) to the view model before forwarding
 * that value to the wrapped collector.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState

import kotlinx.coroutines.flow.FlowCollector

class  DeleteAccountResultCollector<T>(private val model: PellaVelBaseViewModel, private val collector: FlowCollector<T>) : FlowCollector<T>{

    override suspend fun emit(value: T) {

        model._errorListMutable.emit(BaseState(false))

        collector.emit(value)
    }
}
