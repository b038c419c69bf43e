/*
 * Wraps the list_item_medication layout, exposing three image views, three text views and the
 * LinearLayout root, which is held twice, as rootView and as llMedicationParent. Both inflate
 * methods finish in bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * the six children by id in a fixed order and throws NullPointerException at the first one that is
 * absent, so it either returns a fully populated binding or none at all.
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

public final class ListItemMedicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDosageCompleted;

  @NonNull
  public final ImageView ivDosageType;

  @NonNull
  public final ImageView ivSwipeLeft;

  /**
   * Same object as the root view; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout llMedicationParent;

  @NonNull
  public final TextView tvDosageName;

  @NonNull
  public final TextView tvDosageTime;

  @NonNull
  public final TextView tvDosageType;

  private ListItemMedicationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDosageCompleted, @NonNull ImageView ivDosageType,
      @NonNull ImageView ivSwipeLeft, @NonNull LinearLayout llMedicationParent,
      @NonNull TextView tvDosageName, @NonNull TextView tvDosageTime,
      @NonNull TextView tvDosageType) {
    this.rootView = rootView;
    this.ivDosageCompleted = ivDosageCompleted;
    this.ivDosageType = ivDosageType;
    this.ivSwipeLeft = ivSwipeLeft;
    this.llMedicationParent = llMedicationParent;
    this.tvDosageName = tvDosageName;
    this.tvDosageTime = tvDosageTime;
    this.tvDosageType = tvDosageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the explicit addView below is the only
    // place the view joins parent.
    View root = inflater.inflate(R.layout.list_item_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMedicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is ivDosageCompleted, ivDosageType, ivSwipeLeft, tvDosageName, tvDosageTime,
    // tvDosageType. The llMedicationParent cast sits between them and never leaves the block.
    missingId: {
      id = R.id.ivDosageCompleted;
      ImageView ivDosageCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivDosageCompleted == null) {
        break missingId;
      }

      id = R.id.ivDosageType;
      ImageView ivDosageType = ViewBindings.findChildViewById(rootView, id);
      if (ivDosageType == null) {
        break missingId;
      }

      id = R.id.ivSwipeLeft;
      ImageView ivSwipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeLeft == null) {
        break missingId;
      }

      LinearLayout llMedicationParent = (LinearLayout) rootView;

      id = R.id.tvDosageName;
      TextView tvDosageName = ViewBindings.findChildViewById(rootView, id);
      if (tvDosageName == null) {
        break missingId;
      }

      id = R.id.tvDosageTime;
      TextView tvDosageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDosageTime == null) {
        break missingId;
      }

      id = R.id.tvDosageType;
      TextView tvDosageType = ViewBindings.findChildViewById(rootView, id);
      if (tvDosageType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time here; a root of any other type has already
      // thrown ClassCastException at the llMedicationParent cast.
      return new ListItemMedicationBinding((LinearLayout) rootView, ivDosageCompleted, ivDosageType,
          ivSwipeLeft, llMedicationParent, tvDosageName, tvDosageTime, tvDosageType);
    }
    // Example: if ivSwipeLeft is absent, the message names ivSwipeLeft, and none of the three text
    // views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
