/*
 * Gives typed access to the list_item_notification layout: a SwitchCompat and a text view beneath
 * a LinearLayout root, which is also exposed as llCountryParent. inflate builds the tree and calls
 * bind, which finds the switch and the text view by id and throws NullPointerException naming the
 * first absent one.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCountryParent;

  /**
   * bind assigns the looked-up view to a SwitchCompat variable, so a view of another class under
   * this id throws ClassCastException there.
   */
  @NonNull
  public final SwitchCompat scNotificationStatus;

  @NonNull
  public final TextView tvNotificationType;

  private ListItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCountryParent, @NonNull SwitchCompat scNotificationStatus,
      @NonNull TextView tvNotificationType) {
    this.rootView = rootView;
    this.llCountryParent = llCountryParent;
    this.scNotificationStatus = scNotificationStatus;
    this.tvNotificationType = tvNotificationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Comes before any assignment to id, which works because no break can happen until id is
      // set; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llCountryParent = (LinearLayout) rootView;

      id = R.id.scNotificationStatus;
      SwitchCompat scNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tvNotificationType;
      TextView tvNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationType == null) {
        break missingId;
      }

      return new ListItemNotificationBinding((LinearLayout) rootView, llCountryParent,
          scNotificationStatus, tvNotificationType);
    }
    // Example: if the switch is present but tvNotificationType is not, the message names
    // tvNotificationType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
