/*
 * Adapts a collector of ResourceResult<CommonResult>: for each received value it runs
 * deleteLogDetailsFlow on it and collects that flow into a DeleteLogDetailsResultCollector
 * wrapping the downstream collector.
 */
package com.pellavel.pellavel.ui.diary_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector

class DeleteLogDetailsCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
): FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        deleteLogDetailsFlow(model, value).collect(
            DeleteLogDetailsResultCollector(model, collector)
        )
    }
}
