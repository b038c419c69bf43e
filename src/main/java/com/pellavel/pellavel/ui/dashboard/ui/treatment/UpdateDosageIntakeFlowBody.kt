package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow built for one update-dosage-intake result: DosageIntakeResultHandler turns
 * it into the ImageUploadResponse the flow emits, or into errors on the view model. T is the
 * response type the caller's collector takes.
 */
@Suppress("UNCHECKED_CAST")
fun <T> UpdateDosageIntakeFlowBody(
    model: PellaVelBaseViewModel,
    result: ResourceResult<CommonResult>
): suspend FlowCollector<T>.() -> Unit = {
    DosageIntakeResultHandler(model, result).capture(this as FlowCollector<ImageUploadResponse>)
}
