/*
 * Gives typed access to the calendar_view_grid layout, whose root is itself a CalendarGridView.
 * bind therefore does no child lookup, and getRoot and calendarGridView return the same object.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.materialcalendarview.extensions.CalendarGridView;

public final class CalendarViewGridBinding implements ViewBinding {
  @NonNull
  private final CalendarGridView rootView;

  @NonNull
  public final CalendarGridView calendarGridView;

  private CalendarViewGridBinding(@NonNull CalendarGridView rootView,
      @NonNull CalendarGridView calendarGridView) {
    this.rootView = rootView;
    this.calendarGridView = calendarGridView;
  }

  @Override
  @NonNull
  public CalendarGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to a non-null parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.calendar_view_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewGridBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this explicit check is what stops a null view
    // from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    CalendarGridView calendarGridView = (CalendarGridView) rootView;

    return new CalendarViewGridBinding((CalendarGridView) rootView, calendarGridView);
  }
}
