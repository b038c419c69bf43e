/*
 * Applies each non-null medication list response to the fragment. It replaces the dates and
 * dosages lists and refreshes both adapters with the selected date. It rebuilds the sliding banner
 * when one is present and sets the month label. It then copies the nasal guard and reminder flags
 * into fragment state and the notification switch. The selected date comes from the response only
 * while the fragment has none, so a date the user picked survives reloads.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.os.Build

import com.pellavel.pellavel.model.MedicationListResponse
import com.pellavel.pellavel.utils.NativeUtils

import kotlinx.coroutines.flow.FlowCollector

class MedicationCollector(private val fragment: TreatmentFragment) :
    FlowCollector<MedicationListResponse?> {
    override suspend fun emit(value: MedicationListResponse?) {
        value?.let {
            fragment.datesList = it.dates.toMutableList()
            // An empty selectedDate means nothing is picked yet. The response's currentDate then
            // becomes the selection, and it must be non-null here.
            if (fragment.selectedDate == "") {
                fragment.selectedDate = it.currentDate!!
            }
            fragment.treatmentMedicationListAdapter.updateList(
                fragment.datesList,
                fragment.selectedDate
            )

            // A banner is applied only when showBanner is true and its image is non-empty. Once
            // showBanner is true, banner must be non-null.
            if (it.showBanner == true && it.banner!!.image != "") {
                fragment.mBanner = it.banner
                fragment.nasalGuardBannerLink = it.banner!!.productUrl ?: ""
                fragment.treatmentBinding.viewPager.setAdapter(null)
                fragment.setUpSlidingBanner()
            }
            // The month label is only set on API 26 and above; on older devices it keeps its
            // previous text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                fragment.treatmentBinding.tvMonth.text =
                    NativeUtils.getMonthFromString(it.currentDate)
            }
            fragment.dosagesList = it.dosages.toMutableList()

            fragment.treatmentDosageListAdapter.updateList(fragment.dosagesList,fragment.selectedDate)
            fragment.isNasalGuardChecked = it.usingNasalguard ?: false
            fragment.medicationReminderAlertStatus = it.medicationReminderAlertStatus ?: false
            fragment.treatmentBinding.scNotificationStatus.isChecked =
                fragment.isNasalGuardChecked

            fragment.isNasalGuardUpdate = true
            // nationalGuardData holds the usage only while nasal guard is on; otherwise it is
            // null.
            fragment.nationalGuardData = if (fragment.isNasalGuardChecked) {
                it.nasalguardUsage
            } else {
                null
            }
        }
    }
}
