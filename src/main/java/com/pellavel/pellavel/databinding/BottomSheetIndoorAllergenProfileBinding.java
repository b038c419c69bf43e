/*
 * Holds typed references to the views of the bottom_sheet_indoor_allergen_profile layout, whose
 * root is a RelativeLayout. Callers either inflate the layout with one of the two inflate methods
 * or pass an already inflated root to bind. Both paths end in bind, which looks up eight child
 * views by ID and builds the binding only if all of them are present. After that, the public final
 * fields and getRoot give direct access without further lookups, and the references are never
 * reassigned.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class BottomSheetIndoorAllergenProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llAllergenSeason;

  @NonNull
  public final LinearProgressIndicator lpiIndoorProgress;

  @NonNull
  public final RecyclerView rvIndoorAllergenList;

  @NonNull
  public final TextView tvClearSelected;

  @NonNull
  public final TextView tvInDoorNext;

  @NonNull
  public final TextView tvInDoorPrevious;

  @NonNull
  public final TextView tvSelectOne;

  /**
   * Private, so within this class instances come only from bind after every lookup has succeeded;
   * the arguments follow the field declaration order.
   */
  private BottomSheetIndoorAllergenProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull LinearLayout llAllergenSeason,
      @NonNull LinearProgressIndicator lpiIndoorProgress,
      @NonNull RecyclerView rvIndoorAllergenList, @NonNull TextView tvClearSelected,
      @NonNull TextView tvInDoorNext, @NonNull TextView tvInDoorPrevious,
      @NonNull TextView tvSelectOne) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.llAllergenSeason = llAllergenSeason;
    this.lpiIndoorProgress = lpiIndoorProgress;
    this.rvIndoorAllergenList = rvIndoorAllergenList;
    this.tvClearSelected = tvClearSelected;
    this.tvInDoorNext = tvInDoorNext;
    this.tvInDoorPrevious = tvInDoorPrevious;
    this.tvSelectOne = tvSelectOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetIndoorAllergenProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIndoorAllergenProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // always false here and done below with addView, so the returned root is the layout's own
    // root; if attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_indoor_allergen_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIndoorAllergenProfileBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so when a search returns null and the block is
    // left, id still holds the ID that was not found; with two missing views, e.g. ivCloseDialog
    // and tvSelectOne, the earlier lookup, ivCloseDialog, is reported.
    int id;
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.llAllergenSeason;
      LinearLayout llAllergenSeason = ViewBindings.findChildViewById(rootView, id);
      if (llAllergenSeason == null) {
        break missingId;
      }

      id = R.id.lpiIndoorProgress;
      LinearProgressIndicator lpiIndoorProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiIndoorProgress == null) {
        break missingId;
      }

      id = R.id.rvIndoorAllergenList;
      RecyclerView rvIndoorAllergenList = ViewBindings.findChildViewById(rootView, id);
      if (rvIndoorAllergenList == null) {
        break missingId;
      }

      id = R.id.tvClearSelected;
      TextView tvClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSelected == null) {
        break missingId;
      }

      id = R.id.tvInDoorNext;
      TextView tvInDoorNext = ViewBindings.findChildViewById(rootView, id);
      if (tvInDoorNext == null) {
        break missingId;
      }

      id = R.id.tvInDoorPrevious;
      TextView tvInDoorPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvInDoorPrevious == null) {
        break missingId;
      }

      id = R.id.tvSelectOne;
      TextView tvSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOne == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the cast assumes the root passed in
      // is a RelativeLayout and otherwise throws ClassCastException.
      return new BottomSheetIndoorAllergenProfileBinding((RelativeLayout) rootView, ivCloseDialog,
          llAllergenSeason, lpiIndoorProgress, rvIndoorAllergenList, tvClearSelected, tvInDoorNext,
          tvInDoorPrevious, tvSelectOne);
    }
    // Turns the numeric ID into its resource name for the message; throwing here instead of
    // returning null keeps the method's NonNull result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
