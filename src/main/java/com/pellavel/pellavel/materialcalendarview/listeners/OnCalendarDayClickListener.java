/*
 * Callback that CalendarView calls with the Calendar of the clicked day.
 */
package com.pellavel.pellavel.materialcalendarview.listeners;

import java.util.Calendar;

public interface OnCalendarDayClickListener {
    void onClick(Calendar calendarDay);
}
