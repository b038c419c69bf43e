package com.pellavel.pellavel.materialcalendarview;

/** Clicks on the calendar header: the info button and the month label. */
public interface OnInfoClickListener {
    void onInfoDateClick();

    void onDateClick();
}
