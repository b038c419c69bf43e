/*
 * Copies a fetched symptoms response onto the activity, then opens the add-diary-log bottom sheet.
 * Icon colors, location id and log count are always overwritten, while the symptom and allergen
 * lists are replaced only when the response has entries, so an empty list keeps earlier data.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.model.SymptomsListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SymptomsListCollector(private val activity: DashboardActivity) : FlowCollector<SymptomsListResponse?> {
    override suspend fun emit(value: SymptomsListResponse?) {
        value?.run {
            val response = this

            with(activity) {
                customIconColors = response.customIconColors

                if (response.symptoms.isNotEmpty()) {
                    symptomsList = response.symptoms
                }

                if (response.allergensGeneral.isNotEmpty()) {
                    outDoorAllergiesGeneral = response.allergensGeneral
                }

                if (response.allergensIndoor.isNotEmpty()) {
                    inDoorAllergiesGeneral = response.allergensIndoor
                }
                // A null location id or log count throws before the sheet is shown.
                locationId = response.locationId!!
                logCount = response.logsCount!!
                showAddDiaryLogBottomSheet()
            }
        }
    }
}
