/*
 * Binds the list_item_dosage layout: the root LinearLayout, also exposed as llDosageParent, and
 * two required text views for position and timing. bind casts the root first, then looks up the
 * two text views in order. Only when both are present does it construct the binding.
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

public final class ListItemDosageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDosageParent;

  @NonNull
  public final TextView tvDosagePosition;

  @NonNull
  public final TextView tvSelectedTiming;

  private ListItemDosageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDosageParent, @NonNull TextView tvDosagePosition,
      @NonNull TextView tvSelectedTiming) {
    this.rootView = rootView;
    this.llDosageParent = llDosageParent;
    this.tvDosagePosition = tvDosagePosition;
    this.tvSelectedTiming = tvSelectedTiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDosageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the row root that bind expects, even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_dosage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDosageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is assigned, so a root that is not a
      // LinearLayout throws a ClassCastException here. The missing-view path can only be reached
      // after id is set below.
      LinearLayout llDosageParent = (LinearLayout) rootView;

      id = R.id.tvDosagePosition;
      TextView tvDosagePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDosagePosition == null) {
        break missingId;
      }

      id = R.id.tvSelectedTiming;
      TextView tvSelectedTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTiming == null) {
        break missingId;
      }

      // rootView and llDosageParent receive the same object, so both fields refer to one view.
      return new ListItemDosageBinding((LinearLayout) rootView, llDosageParent, tvDosagePosition,
          tvSelectedTiming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
