/*
 * Holds a day's Calendar, background drawable and label colour as given.
 * CalendarView.setCalendarDays reads the calendar and background of each one when it marks days.
 */
package com.pellavel.pellavel.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

/** A day the calendar marks: its background and the colour of its number. */
public class CalendarDay {
    private final Calendar calendar;
    private final Drawable backgroundDrawable;
    /**
     * A colour value, not a resource id. setCalendarDays does not pass it on.
     */
    private final int labelColor;

    public CalendarDay(Calendar calendar, Drawable backgroundDrawable, int labelColor) {
        this.calendar = calendar;
        this.backgroundDrawable = backgroundDrawable;
        this.labelColor = labelColor;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public int getLabelColor() {
        return labelColor;
    }
}
