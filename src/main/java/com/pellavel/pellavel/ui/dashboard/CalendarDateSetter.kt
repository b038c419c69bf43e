/*
 * Moves the calendar view to the day of an epoch-millisecond time, read through a calendar in the
 * device's default locale.
 */
package com.pellavel.pellavel.ui.dashboard

import com.pellavel.pellavel.materialcalendarview.CalendarView
import java.util.Calendar
import java.util.Locale

internal class CalendarDateSetter(private val calendarView: CalendarView) : (Long?) -> Unit {
    override fun invoke(millis: Long?) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        // A null argument throws here, so callers must always pass a time.
        calendar.timeInMillis = millis!!
        calendarView.setDate(calendar.time)
    }
}
