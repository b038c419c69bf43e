/*
 * Bridges repository responses to the caller's collector: each ResourceResult is turned into
 * values by DeleteAccountResultBuilder.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class DeleteAccountFlowCollector<T>(private val model: PellaVelBaseViewModel, private val collector: FlowCollector<T>) : FlowCollector<ResourceResult<CommonResult>> {

    override suspend fun emit(value: ResourceResult<CommonResult>) {

        // The builder runs as a flow body, and everything it emits goes through
        // DeleteAccountResultCollector to the original collector.
        flow(DeleteAccountResultBuilder<T>(model, value)).collect(DeleteAccountResultCollector(model, collector))
    }
}
