/*
 * On a non-null response, it marks nasal guard as checked and shows that on the notification
 * switch. It then reloads the medication list for the selected date.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.model.ImageUploadResponse

class NasalGuardEnabledHandler(private val fragment: TreatmentFragment) {
    suspend operator fun invoke(response: ImageUploadResponse?) {
        response?.let {
            fragment.isNasalGuardChecked = true
            fragment.treatmentBinding.scNotificationStatus.isChecked = fragment.isNasalGuardChecked
            fragment.dashboardTreatmentViewModel.getMedicationList(fragment.selectedDate)
        }
    }
}
