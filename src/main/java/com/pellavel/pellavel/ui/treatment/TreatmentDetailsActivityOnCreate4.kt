/*
 * Collects image upload results and shows the activity's medication-added success message for each
 * non-null one, ignoring null emissions.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector

class TreatmentDetailsActivityOnCreate4(
    private val activity: TreatmentDetailsActivity
) : FlowCollector<ImageUploadResponse?> {
    override suspend fun emit(value: ImageUploadResponse?) {
        if (value != null) {
            activity.showMedicationAddedSuccess()
        }
    }
}
