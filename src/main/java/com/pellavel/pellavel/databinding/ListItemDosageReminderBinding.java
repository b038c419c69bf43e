/*
 * Binds the list_item_dosage_reminder layout to an icon and a time text view under a LinearLayout
 * root. inflate loads the layout and passes the root to bind. bind finds the two views by id in
 * order and calls the private constructor only when both exist.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemDosageReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDosageReminder;

  @NonNull
  public final TextView tvDosageReminderTime;

  private ListItemDosageReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDosageReminder, @NonNull TextView tvDosageReminderTime) {
    this.rootView = rootView;
    this.ivDosageReminder = ivDosageReminder;
    this.tvDosageReminderTime = tvDosageReminderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDosageReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row whose root has no LayoutParams from a parent, since the parent is
    // null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDosageReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_dosage_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDosageReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivDosageReminder;
      ImageView ivDosageReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivDosageReminder == null) {
        break missingId;
      }

      // This lookup runs only once the icon has been found. If the icon is missing, it never runs
      // and the message names ivDosageReminder.
      id = R.id.tvDosageReminderTime;
      TextView tvDosageReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDosageReminderTime == null) {
        break missingId;
      }

      return new ListItemDosageReminderBinding((LinearLayout) rootView, ivDosageReminder,
          tvDosageReminderTime);
    }
    // Because id is assigned right before each lookup, it holds the id that failed whenever
    // execution gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
