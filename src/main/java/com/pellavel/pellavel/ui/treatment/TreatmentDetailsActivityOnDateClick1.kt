/*
 * Handles a calendar date tap: it stores the date on the activity as yyyy-MM-dd, moves the
 * calendar view to it and reloads the monthly data.
 */
package com.pellavel.pellavel.ui.treatment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TreatmentDetailsActivityOnDateClick1(
    private val activity: TreatmentDetailsActivity
) : (Long?) -> Unit {
    override fun invoke(timeInMillis: Long?) {
        val cal = Calendar.getInstance(Locale.getDefault())
        // timeInMillis must not be null; the calendar uses the device's default time zone.
        cal.timeInMillis = timeInMillis!!
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Stored as yyyy-MM-dd with Latin digits before the monthly data is reloaded.
        activity.selectedDate = dateFormat.format(cal.time)
        activity.binding.calendarView.setDate(cal.time)
        activity.callMonthlyData()
    }
}
