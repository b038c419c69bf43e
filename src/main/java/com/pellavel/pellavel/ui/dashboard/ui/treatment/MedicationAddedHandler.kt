/*
 * Calls the fragment's medication-added success display for a non-null response; a null response
 * is ignored.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.model.ImageUploadResponse

class MedicationAddedHandler(private val fragment: TreatmentFragment) {
    suspend operator fun invoke(response: ImageUploadResponse?) {
        response?.let {
            fragment.showMedicationAddedSuccess()
        }
    }
}
