package com.pellavel.pellavel.ui.allergens

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One result of allergies/update as a cold flow: handleAllergiesSeasonResult emits the parsed
 * response, or nothing when the result is an error or still loading.
 */
internal fun createUpdateSeasonFlow(
    model: PellaVelBaseViewModel,
    value: ResourceResult<CommonResult>
): Flow<ImageUploadResponse> = flow {
    handleAllergiesSeasonResult(model, value)
}
