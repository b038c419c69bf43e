/*
 * Binds the list_item_diary_logs layout: a level icon, a name text, a status text and the parent
 * container. The container field is the root view itself rather than a looked-up child, so
 * llDiaryLogParent and getRoot() are the same object. inflate feeds bind, which checks three ids
 * in order and builds the binding only when all three are present.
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

public final class ListItemDiaryLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogLevel;

  @NonNull
  public final LinearLayout llDiaryLogParent;

  @NonNull
  public final TextView tvDiaryLogName;

  @NonNull
  public final TextView tvDiaryLogStatus;

  private ListItemDiaryLogsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogLevel,
      @NonNull LinearLayout llDiaryLogParent, @NonNull TextView tvDiaryLogName,
      @NonNull TextView tvDiaryLogStatus) {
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
  public static ListItemDiaryLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiaryLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, so bind
    // receives the row itself. Attaching is done by addView instead.
    View root = inflater.inflate(R.layout.list_item_diary_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiaryLogsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivLogLevel;
      ImageView ivLogLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLogLevel == null) {
        break missingId;
      }

      // The root is cast here with no id check. If the root is another view type, this throws a
      // ClassCastException instead of the missing-view error.
      LinearLayout llDiaryLogParent = (LinearLayout) rootView;

      id = R.id.tvDiaryLogName;
      TextView tvDiaryLogName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryLogName == null) {
        break missingId;
      }

      // This is the last check: reaching the constructor means ivLogLevel, tvDiaryLogName and
      // tvDiaryLogStatus were all found.
      id = R.id.tvDiaryLogStatus;
      TextView tvDiaryLogStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryLogStatus == null) {
        break missingId;
      }

      return new ListItemDiaryLogsBinding((LinearLayout) rootView, ivLogLevel, llDiaryLogParent,
          tvDiaryLogName, tvDiaryLogStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
