/*
 * After a dosage update response, it flips the taken flag of the last swiped dosage row and
 * refreshes that row. It then clears the swipe position and, unless the weekly view is selected,
 * reloads the monthly data.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.model.Dosages
import com.pellavel.pellavel.model.ImageUploadResponse

class SwipedDosageUpdateHandler(private val fragment: TreatmentFragment) {
    suspend operator fun invoke(response: ImageUploadResponse?) {
        response?.let {
            // -1 means no swipe is pending. Resetting the position afterwards keeps a second
            // response from flipping the same row back.
            if (fragment.lastSwipedPos != -1) {
                val recyclerViewItem: Dosages =
                    fragment.dosagesList[fragment.lastSwipedPos] as Dosages
                // A null isTaken counts as not taken, so null and false both become true, and true
                // becomes false.
                recyclerViewItem.isTaken = recyclerViewItem.isTaken != true
                fragment.treatmentDosageListAdapter.notifyItemChanged(fragment.lastSwipedPos)
                fragment.lastSwipedPos = -1
                if (!fragment.isWeeklySelected) {
                    fragment.callMonthlyData()
                }
            }
        }
    }
}
