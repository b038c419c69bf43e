/*
 * Binds the nine child views of the bottom_sheet_allergen_season layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind. bind finds each
 * view under the root and then either builds the binding through the private constructor or
 * throws, naming the first view it could not find. The root is a RelativeLayout kept private and
 * handed out through getRoot.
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

public final class BottomSheetAllergenSeasonBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns it without the caller needing a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets every public view field once, to the descendant whose id has the same name, so none
   * is null once a binding exists.
   */
  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llAllergenSeason;

  @NonNull
  public final LinearLayout llYearSelected;

  @NonNull
  public final LinearProgressIndicator lpiSeasonProgress;

  @NonNull
  public final RecyclerView rvSeasonList;

  @NonNull
  public final TextView tvClearSelected;

  @NonNull
  public final TextView tvSeasonNext;

  @NonNull
  public final TextView tvSelectOne;

  @NonNull
  public final TextView tvStep;

  /**
   * Only bind calls this, after it has checked every view for null.
   */
  private BottomSheetAllergenSeasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull LinearLayout llAllergenSeason,
      @NonNull LinearLayout llYearSelected, @NonNull LinearProgressIndicator lpiSeasonProgress,
      @NonNull RecyclerView rvSeasonList, @NonNull TextView tvClearSelected,
      @NonNull TextView tvSeasonNext, @NonNull TextView tvSelectOne, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.llAllergenSeason = llAllergenSeason;
    this.llYearSelected = llYearSelected;
    this.lpiSeasonProgress = lpiSeasonProgress;
    this.rvSeasonList = rvSeasonList;
    this.tvClearSelected = tvClearSelected;
    this.tvSeasonNext = tvSeasonNext;
    this.tvSelectOne = tvSelectOne;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAllergenSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller must place getRoot
    // into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAllergenSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent; the parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.bottom_sheet_allergen_season, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAllergenSeasonBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivCloseDialog;
      // The view type comes from this variable, so an id that belongs to a different kind of view
      // ends in a ClassCastException here rather than a null.
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.llAllergenSeason;
      LinearLayout llAllergenSeason = ViewBindings.findChildViewById(rootView, id);
      if (llAllergenSeason == null) {
        break missingId;
      }

      id = R.id.llYearSelected;
      // Lookups run in declaration order and stop at the first null, so if llYearSelected and
      // tvStep were both absent, only llYearSelected would be named.
      LinearLayout llYearSelected = ViewBindings.findChildViewById(rootView, id);
      if (llYearSelected == null) {
        break missingId;
      }

      id = R.id.lpiSeasonProgress;
      LinearProgressIndicator lpiSeasonProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiSeasonProgress == null) {
        break missingId;
      }

      id = R.id.rvSeasonList;
      RecyclerView rvSeasonList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasonList == null) {
        break missingId;
      }

      id = R.id.tvClearSelected;
      TextView tvClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSelected == null) {
        break missingId;
      }

      id = R.id.tvSeasonNext;
      TextView tvSeasonNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonNext == null) {
        break missingId;
      }

      id = R.id.tvSelectOne;
      TextView tvSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOne == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other top element throws ClassCastException
      // even when all nine children were found.
      return new BottomSheetAllergenSeasonBinding((RelativeLayout) rootView, ivCloseDialog,
          llAllergenSeason, llYearSelected, lpiSeasonProgress, rvSeasonList, tvClearSelected,
          tvSeasonNext, tvSelectOne, tvStep);
    }
    // Turns the numeric id into its resource name, such as "com.pellavel.pellavel:id/tvStep", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
