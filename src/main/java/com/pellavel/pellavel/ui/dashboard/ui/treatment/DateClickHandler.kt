/*
 * Handles a date picked as epoch milliseconds. It stores the date on the fragment as a yyyy-MM-dd
 * string and moves the calendar to it. It then reloads the monthly data and the medication list
 * for that day.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateClickHandler(private val fragment: TreatmentFragment) : (Long) -> Unit {
    override fun invoke(date: Long) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = date
        // Formats as a yyyy-MM-dd string with Latin digits.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // selectedDate has to be set before the reloads below, because the medication request
        // reads it.
        fragment.selectedDate = format.format(calendar.time)
        fragment.treatmentBinding.calendarView.setDate(calendar.time)
        fragment.callMonthlyData()
        fragment.dashboardTreatmentViewModel.getMedicationList(fragment.selectedDate)

    }
}
