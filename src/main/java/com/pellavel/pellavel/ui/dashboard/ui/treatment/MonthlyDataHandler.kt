/*
 * Passes a non-null monthly data response to the fragment to refresh its calendar view; a null
 * response is dropped.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import com.pellavel.pellavel.model.MonthlyDataViewResponse

class MonthlyDataHandler(private val fragment: TreatmentFragment) {
    suspend operator fun invoke(response: MonthlyDataViewResponse?) {
        response?.let {
            fragment.updateCalendarView(response)
        }
    }
}
