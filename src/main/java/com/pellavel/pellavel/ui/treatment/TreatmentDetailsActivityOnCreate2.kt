/*
 * Collects monthly calendar data and passes each non-null result to the activity to redraw its
 * calendar view; null emissions are ignored.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.model.MonthlyDataViewResponse
import kotlinx.coroutines.flow.FlowCollector

class TreatmentDetailsActivityOnCreate2(
    private val activity: TreatmentDetailsActivity
) : FlowCollector<MonthlyDataViewResponse?> {
    override suspend fun emit(value: MonthlyDataViewResponse?) {
        value?.let {
            activity.updateCalendarView(it)
        }
    }
}
