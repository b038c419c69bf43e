/*
 * Binds the list_item_treatment_weekly layout, exposing its day and date text views and its root
 * row. The inflate overloads create the tree and defer to bind, which resolves tvDate then tvDay
 * and throws naming the first one not found.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemTreatmentWeeklyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout llTreatmentWeekly;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  private ListItemTreatmentWeeklyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTreatmentWeekly, @NonNull TextView tvDate, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.llTreatmentWeekly = llTreatmentWeekly;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTreatmentWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTreatmentWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_treatment_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTreatmentWeeklyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root view is this element. The cast throws
      // ClassCastException if the root is not a LinearLayout, before any child check runs.
      LinearLayout llTreatmentWeekly = (LinearLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ListItemTreatmentWeeklyBinding((LinearLayout) rootView, llTreatmentWeekly, tvDate,
          tvDay);
    }
    // The id variable still holds the failed lookup, e.g. R.id.tvDay when tvDate was found but
    // tvDay was not, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
