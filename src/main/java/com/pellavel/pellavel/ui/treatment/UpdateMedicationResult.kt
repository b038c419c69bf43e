package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow built for one medication update result: MedicationUpdateHandler turns it
 * into the ImageUploadResponse the flow emits, or into errors on the view model. T is the response
 * type the caller's collector takes.
 */
@Suppress("UNCHECKED_CAST")
fun <T> updateMedicationResult(
    model: PellaVelBaseViewModel,
    value: ResourceResult<CommonResult>
): suspend FlowCollector<T>.() -> Unit = {
    MedicationUpdateHandler(model, value).handle(this as FlowCollector<ImageUploadResponse>)
}
