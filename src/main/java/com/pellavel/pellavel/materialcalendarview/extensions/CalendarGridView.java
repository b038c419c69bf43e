package com.pellavel.pellavel.materialcalendarview.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The month grid type of the calendar_view_grid binding (the calendar itself draws applandeo's). */
public class CalendarGridView extends GridView {
    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
