package com.pellavel.pellavel.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.materialcalendarview.listeners.OnCalendarDayClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's calendar: the applandeo CalendarView (its attributes come from this view's own) with
 * an info button in its header and a clickable month label, both reported to the
 * OnInfoClickListener. Day clicks are reported with the clicked day's Calendar.
 */
public class CalendarView extends LinearLayout {
    private final com.applandeo.materialcalendarview.CalendarView calendar;
    private final ImageView ivInfoButton;
    private OnInfoClickListener onInfoClickListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendar = new com.applandeo.materialcalendarview.CalendarView(context, attrs);
        // The inner view read this view's android:id from attrs; only this view keeps it.
        calendar.setId(NO_ID);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivInfoButton = new ImageView(context);
        ivInfoButton.setId(R.id.ivInfoButton);
        ivInfoButton.setImageResource(R.drawable.info_circle);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.endToStart = R.id.forwardButton;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        ConstraintLayout header = calendar.findViewById(R.id.calendarHeader);
        header.addView(ivInfoButton, params);
        ivInfoButton.setOnClickListener(v -> {
            if (onInfoClickListener != null) onInfoClickListener.onInfoDateClick();
        });
        calendar.findViewById(R.id.currentDateLabel).setOnClickListener(v -> {
            if (onInfoClickListener != null) onInfoClickListener.onDateClick();
        });
    }

    public ImageView getIvInfoButton() {
        return ivInfoButton;
    }

    public void setOnInfoClickListener(OnInfoClickListener listener) {
        this.onInfoClickListener = listener;
    }

    public void setOnForwardPageChangeListener(Function0<Unit> listener) {
        calendar.setOnForwardPageChangeListener(listener::invoke);
    }

    public void setOnPreviousPageChangeListener(Function0<Unit> listener) {
        calendar.setOnPreviousPageChangeListener(listener::invoke);
    }

    public void setOnCalendarDayClickListener(OnCalendarDayClickListener listener) {
        calendar.setOnCalendarDayClickListener(day -> listener.onClick(day.getCalendar()));
    }

    /** Shows the date's month (and selects the date in a one-day picker). */
    public void setDate(Date date) {
        calendar.setDate(date);
    }

    public void setCurrentDate(Date date) {
        setDate(date);
    }

    public void setMaximumDate(Calendar maximumDate) {
        calendar.setMaximumDate(maximumDate);
    }

    public Calendar getFirstSelectedDate() {
        return calendar.getFirstSelectedDate();
    }

    public void clearSelectedDays() {
        calendar.clearSelectedDays();
    }

    /**
     * Marks each day with its background. The label colour (a colour value) is not passed on:
     * applandeo 1.9.2 reads a day's label colour as a colour resource id, and a value threw
     * Resources.NotFoundException when the grid was drawn.
     */
    public void setCalendarDays(List<CalendarDay> calendarDays) {
        List<com.applandeo.materialcalendarview.CalendarDay> days = new ArrayList<>();
        for (CalendarDay calendarDay : calendarDays) {
            com.applandeo.materialcalendarview.CalendarDay day =
                new com.applandeo.materialcalendarview.CalendarDay(calendarDay.getCalendar());
            day.setBackgroundDrawable(calendarDay.getBackgroundDrawable());
            days.add(day);
        }
        calendar.setCalendarDays(days);
    }
}
