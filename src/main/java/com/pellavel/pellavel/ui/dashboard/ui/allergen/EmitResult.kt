package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one result of the allergies save call as the caller's value: the parsed ImageUploadResponse from
 * DashboardAllergenViewModelSaveAllergiesListResultHandler, or nothing when the result is an error or
 * still loading.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> FlowCollector<T>.emitResult(
    vm: PellaVelBaseViewModel,
    value: ResourceResult<CommonResult>
) {
    DashboardAllergenViewModelSaveAllergiesListResultHandler(vm, value).handle { emit(it as T) }
}
