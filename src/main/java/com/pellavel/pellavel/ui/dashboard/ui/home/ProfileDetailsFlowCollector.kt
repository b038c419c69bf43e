/*
 * Adapts raw repository results into dashboard responses. Each ResourceResult is handed to
 * profileDetailsResult inside a fresh flow, and every DashboardResponse it emits passes through
 * ProfileDetailsCollector before reaching the wrapped collector. Results that only report errors
 * send nothing downstream.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.DashboardResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class ProfileDetailsFlowCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<DashboardResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<DashboardResponse> { profileDetailsResult(model, value) }.collect(
            ProfileDetailsCollector(model, collector)
        )
    }
}
