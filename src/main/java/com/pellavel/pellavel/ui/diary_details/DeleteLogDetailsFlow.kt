package com.pellavel.pellavel.ui.diary_details

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One delete result as a cold flow: DeleteLogDetailsResultHandler emits the parsed ImageUploadResponse, or
 * nothing when the result is an error or still loading.
 */
fun deleteLogDetailsFlow(
    model: PellaVelBaseViewModel,
    value: ResourceResult<CommonResult>,
): Flow<Any> = flow {
    DeleteLogDetailsResultHandler(model, value)(this)
}
