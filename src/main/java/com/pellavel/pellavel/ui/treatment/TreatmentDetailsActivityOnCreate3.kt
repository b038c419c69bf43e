/*
 * Collects image upload results and closes the activity on any non-null result; a null emission
 * leaves the screen open.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector

class TreatmentDetailsActivityOnCreate3(
    private val activity: TreatmentDetailsActivity
) : FlowCollector<ImageUploadResponse?> {
    override suspend fun emit(value: ImageUploadResponse?) {
        value?.let {
            activity.finish()
        }
    }
}
