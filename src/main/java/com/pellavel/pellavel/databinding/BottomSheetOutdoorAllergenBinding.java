/*
 * Binds the outdoor-allergen bottom-sheet layout, whose root is a RelativeLayout, to fifteen typed
 * view fields: an EditText, an ImageView, four LinearLayouts, a progress indicator, a nested
 * RelativeLayout, a RecyclerView and six TextViews. inflate creates the tree and hands it to bind.
 * bind checks every child id in a fixed order and builds the binding only if none is missing.
 * Callers read the public final fields directly, and none of them is null once an instance exists,
 * because bind throws before construction otherwise.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class BottomSheetOutdoorAllergenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same RelativeLayout that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchAllergen;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llAddOutDoorAllergen;

  @NonNull
  public final LinearLayout llAllergenSeason;

  @NonNull
  public final LinearLayout llIndoor;

  @NonNull
  public final LinearLayout llSearchParent;

  @NonNull
  public final LinearProgressIndicator lpiOutdoorProgress;

  @NonNull
  public final RelativeLayout rlIndoorAllergen;

  @NonNull
  public final RecyclerView rvOutdoorAllergenList;

  @NonNull
  public final TextView tvAllergenDescText;

  @NonNull
  public final TextView tvClearSelected;

  @NonNull
  public final TextView tvNoResultFound;

  @NonNull
  public final TextView tvOutDoorNext;

  @NonNull
  public final TextView tvOutDoorPrevious;

  @NonNull
  public final TextView tvStep;

  /**
   * Only bind calls this, after all fifteen lookups have succeeded. The parameter order must match
   * the call in bind, because many parameters share a type and a swap would still compile.
   */
  private BottomSheetOutdoorAllergenBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchAllergen, @NonNull ImageView ivCloseDialog,
      @NonNull LinearLayout llAddOutDoorAllergen, @NonNull LinearLayout llAllergenSeason,
      @NonNull LinearLayout llIndoor, @NonNull LinearLayout llSearchParent,
      @NonNull LinearProgressIndicator lpiOutdoorProgress,
      @NonNull RelativeLayout rlIndoorAllergen, @NonNull RecyclerView rvOutdoorAllergenList,
      @NonNull TextView tvAllergenDescText, @NonNull TextView tvClearSelected,
      @NonNull TextView tvNoResultFound, @NonNull TextView tvOutDoorNext,
      @NonNull TextView tvOutDoorPrevious, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.etSearchAllergen = etSearchAllergen;
    this.ivCloseDialog = ivCloseDialog;
    this.llAddOutDoorAllergen = llAddOutDoorAllergen;
    this.llAllergenSeason = llAllergenSeason;
    this.llIndoor = llIndoor;
    this.llSearchParent = llSearchParent;
    this.lpiOutdoorProgress = lpiOutdoorProgress;
    this.rlIndoorAllergen = rlIndoorAllergen;
    this.rvOutdoorAllergenList = rvOutdoorAllergenList;
    this.tvAllergenDescText = tvAllergenDescText;
    this.tvClearSelected = tvClearSelected;
    this.tvNoResultFound = tvNoResultFound;
    this.tvOutDoorNext = tvOutDoorNext;
    this.tvOutDoorPrevious = tvOutDoorPrevious;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOutdoorAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOutdoorAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent generate the root's layout
    // params without attaching it. Attaching, if requested, happens next through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_outdoor_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so a missing id surfaces here as an exception.
    // When attachToParent is true, the root is already in parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static BottomSheetOutdoorAllergenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first miss. Example: if every view through
    // llSearchParent is present but lpiOutdoorProgress is absent, the break happens at the seventh
    // check with id equal to R.id.lpiOutdoorProgress. The remaining eight ids are never searched.
    missingId: {
      id = R.id.etSearchAllergen;
      EditText etSearchAllergen = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAllergen == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.llAddOutDoorAllergen;
      LinearLayout llAddOutDoorAllergen = ViewBindings.findChildViewById(rootView, id);
      if (llAddOutDoorAllergen == null) {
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

      id = R.id.llSearchParent;
      LinearLayout llSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (llSearchParent == null) {
        break missingId;
      }

      id = R.id.lpiOutdoorProgress;
      // The found view is cast to LinearProgressIndicator on assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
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

      id = R.id.tvAllergenDescText;
      TextView tvAllergenDescText = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenDescText == null) {
        break missingId;
      }

      id = R.id.tvClearSelected;
      TextView tvClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSelected == null) {
        break missingId;
      }

      id = R.id.tvNoResultFound;
      TextView tvNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultFound == null) {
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

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the layout root has that type. The found child
      // views are passed in the same order as the fields are declared.
      return new BottomSheetOutdoorAllergenBinding((RelativeLayout) rootView, etSearchAllergen,
          ivCloseDialog, llAddOutDoorAllergen, llAllergenSeason, llIndoor, llSearchParent,
          lpiOutdoorProgress, rlIndoorAllergen, rvOutdoorAllergenList, tvAllergenDescText,
          tvClearSelected, tvNoResultFound, tvOutDoorNext, tvOutDoorPrevious, tvStep);
    }
    // Only the break path reaches here. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
