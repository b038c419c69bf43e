/*
 * Takes an upload response; its body is empty, so any response, null or not, leaves the fragment
 * unchanged.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.model.ImageUploadResponse

class UploadCompletedHandler(private val fragment: TreatmentFragment) {
    suspend operator fun invoke(response: ImageUploadResponse?) {
    }
}
