/*
 * Binds the same nine views as BottomSheetAllergenSeasonBinding, but from the
 * bottom_sheet_allergen_season_profile layout, and exposes each as a public final typed field.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks every view up
 * below that root and constructs the binding only when all are present; otherwise it throws,
 * naming the first absent one. getRoot hands back the RelativeLayout root that the other fields
 * live under.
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

public final class BottomSheetAllergenSeasonProfileBinding implements ViewBinding {
  /**
   * Held privately; getRoot is its only way out, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills each public field with the descendant of the root that carries the same-named id,
   * so all nine are non-null by the time the constructor runs.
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
   * bind is its only caller and checks each argument for null first.
   */
  private BottomSheetAllergenSeasonProfileBinding(@NonNull RelativeLayout rootView,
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
  public static BottomSheetAllergenSeasonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the returned getRoot is not yet part
    // of any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAllergenSeasonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root; when attaching
    // is asked for, the next lines do it through addView.
    View root = inflater.inflate(R.layout.bottom_sheet_allergen_season_profile, parent, false);
    // With attachToParent true, parent must not be null, because addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAllergenSeasonProfileBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivCloseDialog;
      // findChildViewById walks the root's descendants, and this variable fixes the expected view
      // type, so a view of another type throws ClassCastException on assignment.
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
      LinearLayout llYearSelected = ViewBindings.findChildViewById(rootView, id);
      if (llYearSelected == null) {
        break missingId;
      }

      id = R.id.lpiSeasonProgress;
      LinearProgressIndicator lpiSeasonProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiSeasonProgress == null) {
        break missingId;
      }

      // The order of these checks decides which id the error names: if lpiSeasonProgress and
      // rvSeasonList were both absent, the message would name lpiSeasonProgress.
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

      // Casting the root demands that the layout's top element be a RelativeLayout, a separate
      // condition from the children being present.
      return new BottomSheetAllergenSeasonProfileBinding((RelativeLayout) rootView, ivCloseDialog,
          llAllergenSeason, llYearSelected, lpiSeasonProgress, rvSeasonList, tvClearSelected,
          tvSeasonNext, tvSelectOne, tvStep);
    }
    // Reports the id by resource name, like "com.pellavel.pellavel:id/tvSelectOne", rather than as
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a plain NullPointerException rather than a dedicated exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
