package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.AllergiesListResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The inner flow's body for one result of allergies/list: handleAllergiesListResult emits the parsed
 * list, or nothing when the result is an error or still loading.
 */
internal fun getAllergiesListFlowBody(
    model: PellaVelBaseViewModel,
    result: ResourceResult<CommonResult>
): suspend FlowCollector<AllergiesListResponse>.() -> Unit = {
    handleAllergiesListResult(model, result)
}

/**
 * The caller's collector behind AllergiesListCollector, which clears the loader before each list it
 * hands on.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> getAllergiesListResultCollector(
    model: PellaVelBaseViewModel,
    collector: FlowCollector<T>
): FlowCollector<AllergiesListResponse> =
    AllergiesListCollector(model, collector) as FlowCollector<AllergiesListResponse>
