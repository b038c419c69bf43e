/*
 * Binds the outdoor-allergen profile bottom-sheet layout to ten typed view fields under a
 * RelativeLayout root: an ImageView, two LinearLayouts, a progress indicator, a nested
 * RelativeLayout, a RecyclerView and four TextViews. Either inflate overload builds the tree and
 * calls bind. bind resolves each id in order and either returns a fully populated binding or
 * throws for the first id it cannot find. A binding never holds a null view, so callers can use
 * the fields without checks.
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

public final class BottomSheetOutdoorAllergenProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llAllergenSeason;

  @NonNull
  public final LinearLayout llIndoor;

  @NonNull
  public final LinearProgressIndicator lpiOutdoorProgress;

  @NonNull
  public final RelativeLayout rlIndoorAllergen;

  @NonNull
  public final RecyclerView rvOutdoorAllergenList;

  @NonNull
  public final TextView tvClearSelected;

  @NonNull
  public final TextView tvOutDoorNext;

  @NonNull
  public final TextView tvOutDoorPrevious;

  @NonNull
  public final TextView tvSelectOne;

  /**
   * The private constructor is reachable only from bind after every lookup has succeeded, which is
   * what backs the NonNull on each field.
   */
  private BottomSheetOutdoorAllergenProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull LinearLayout llAllergenSeason,
      @NonNull LinearLayout llIndoor, @NonNull LinearProgressIndicator lpiOutdoorProgress,
      @NonNull RelativeLayout rlIndoorAllergen, @NonNull RecyclerView rvOutdoorAllergenList,
      @NonNull TextView tvClearSelected, @NonNull TextView tvOutDoorNext,
      @NonNull TextView tvOutDoorPrevious, @NonNull TextView tvSelectOne) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.llAllergenSeason = llAllergenSeason;
    this.llIndoor = llIndoor;
    this.lpiOutdoorProgress = lpiOutdoorProgress;
    this.rlIndoorAllergen = rlIndoorAllergen;
    this.rvOutdoorAllergenList = rvOutdoorAllergenList;
    this.tvClearSelected = tvClearSelected;
    this.tvOutDoorNext = tvOutDoorNext;
    this.tvOutDoorPrevious = tvOutDoorPrevious;
    this.tvSelectOne = tvSelectOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOutdoorAllergenProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOutdoorAllergenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so inflate always returns the
    // sheet's own root, which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.bottom_sheet_outdoor_allergen_profile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOutdoorAllergenProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are ten checks, one per field, and the first null breaks out. Example: a layout that
    // has ivCloseDialog but lacks llAllergenSeason stops at the second check, so id is
    // R.id.llAllergenSeason and the exception names it even if later views are also absent.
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

      id = R.id.llIndoor;
      LinearLayout llIndoor = ViewBindings.findChildViewById(rootView, id);
      if (llIndoor == null) {
        break missingId;
      }

      id = R.id.lpiOutdoorProgress;
      // The assignment casts to LinearProgressIndicator, so a view of another type with this id
      // throws ClassCastException instead of the missing-id exception.
      LinearProgressIndicator lpiOutdoorProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiOutdoorProgress == null) {
        break missingId;
      }

      id = R.id.rlIndoorAllergen;
      RelativeLayout rlIndoorAllergen = ViewBindings.findChildViewById(rootView, id);
      if (rlIndoorAllergen == null) {
        break missingId;
      }

      id = R.id.rvOutdoorAllergenList;
      RecyclerView rvOutdoorAllergenList = ViewBindings.findChildViewById(rootView, id);
      if (rvOutdoorAllergenList == null) {
        break missingId;
      }

      id = R.id.tvClearSelected;
      TextView tvClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSelected == null) {
        break missingId;
      }

      id = R.id.tvOutDoorNext;
      TextView tvOutDoorNext = ViewBindings.findChildViewById(rootView, id);
      if (tvOutDoorNext == null) {
        break missingId;
      }

      id = R.id.tvOutDoorPrevious;
      TextView tvOutDoorPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvOutDoorPrevious == null) {
        break missingId;
      }

      id = R.id.tvSelectOne;
      TextView tvSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOne == null) {
        break missingId;
      }

      return new BottomSheetOutdoorAllergenProfileBinding((RelativeLayout) rootView, ivCloseDialog,
          llAllergenSeason, llIndoor, lpiOutdoorProgress, rlIndoorAllergen, rvOutdoorAllergenList,
          tvClearSelected, tvOutDoorNext, tvOutDoorPrevious, tvSelectOne);
    }
    // The message is built from the id's full resource name rather than its integer value, so the
    // missing view can be identified from the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
