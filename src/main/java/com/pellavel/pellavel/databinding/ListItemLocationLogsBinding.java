/*
 * Gives typed access to the list_item_location_logs layout: an image view, two text views and the
 * LinearLayout root, which is also published as llDiaryLogParent. The inflate methods build the
 * tree and call bind. bind looks up the three children by id in order and throws
 * NullPointerException naming the first one that is absent, so a returned binding has every field
 * set.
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

public final class ListItemLocationLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogLevel;

  /**
   * Refers to the root view, which bind assigns by cast.
   */
  @NonNull
  public final LinearLayout llDiaryLogParent;

  @NonNull
  public final TextView tvDiaryLogName;

  @NonNull
  public final TextView tvDiaryLogStatus;

  private ListItemLocationLogsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogLevel, @NonNull LinearLayout llDiaryLogParent,
      @NonNull TextView tvDiaryLogName, @NonNull TextView tvDiaryLogStatus) {
    // The fields are final and set only here, so a binding always refers to the same view tree.
    this.rootView = rootView;
    this.ivLogLevel = ivLogLevel;
    this.llDiaryLogParent = llDiaryLogParent;
    this.tvDiaryLogName = tvDiaryLogName;
    this.tvDiaryLogStatus = tvDiaryLogStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLocationLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLocationLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_location_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLocationLogsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Search order is ivLogLevel, tvDiaryLogName, tvDiaryLogStatus, and only the first failure is
    // reported.
    missingId: {
      id = R.id.ivLogLevel;
      ImageView ivLogLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLogLevel == null) {
        break missingId;
      }

      LinearLayout llDiaryLogParent = (LinearLayout) rootView;

      id = R.id.tvDiaryLogName;
      TextView tvDiaryLogName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryLogName == null) {
        break missingId;
      }

      id = R.id.tvDiaryLogStatus;
      TextView tvDiaryLogStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryLogStatus == null) {
        break missingId;
      }

      return new ListItemLocationLogsBinding((LinearLayout) rootView, ivLogLevel, llDiaryLogParent,
          tvDiaryLogName, tvDiaryLogStatus);
    }
    // getResourceName turns the int id into a readable name for the message, and it runs only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
