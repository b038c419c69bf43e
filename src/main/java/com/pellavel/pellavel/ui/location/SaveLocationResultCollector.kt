/*
 * Handles each ResourceResult from the repository flow with a SaveLocationResultHandler and
 * collects its output through a SaveLocationForwarder.
 */
package com.pellavel.pellavel.ui.location

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SaveLocationResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<SaveLocationResponse>,
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        val resultTransform =
            SaveLocationResultHandler(
                model,
                value
            )
        // A fresh handler and cold flow are built for each result, so emit returns only after that
        // result is fully handled.
        flow<SaveLocationResponse> { resultTransform.handle(this) }
            .collect(SaveLocationForwarder(model, collector))
    }
}
