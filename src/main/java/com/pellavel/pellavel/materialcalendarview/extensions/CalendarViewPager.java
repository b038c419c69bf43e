package com.pellavel.pellavel.materialcalendarview.extensions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The month pager type of the calendar_view binding (the calendar itself pages with applandeo's). */
public class CalendarViewPager extends ViewPager {
    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
