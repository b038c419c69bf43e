/*
 * Binds the indoor allergen bottom sheet, whose RelativeLayout root holds a search EditText, a
 * close icon, four LinearLayout sections, a linear progress indicator, a RecyclerView and five
 * text views. inflate creates the tree and passes it to bind, which resolves all thirteen child
 * ids in field order and either builds the binding or throws naming the first missing one. The
 * fields are final, so a binding keeps the same view objects for its whole life and a fresh tree
 * needs a fresh inflate.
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

public final class BottomSheetIndoorAllergenBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind; getRoot returns it so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchAllergen;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llAddInDoorAllergen;

  @NonNull
  public final LinearLayout llAllergenSeason;

  @NonNull
  public final LinearLayout llDescView;

  @NonNull
  public final LinearLayout llSearchParent;

  /**
   * Material LinearProgressIndicator; the layout's view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final LinearProgressIndicator lpiIndoorProgress;

  /**
   * Bound as a plain RecyclerView; this class never sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvIndoorAllergenList;

  @NonNull
  public final TextView tvAllergenDescText;

  @NonNull
  public final TextView tvClearSelected;

  @NonNull
  public final TextView tvInDoorNext;

  @NonNull
  public final TextView tvInDoorPrevious;

  @NonNull
  public final TextView tvNoResultFound;

  /**
   * Takes the root and thirteen resolved views; bind passes them in this same order, so adding a
   * field means changing both places.
   */
  private BottomSheetIndoorAllergenBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchAllergen, @NonNull ImageView ivCloseDialog,
      @NonNull LinearLayout llAddInDoorAllergen, @NonNull LinearLayout llAllergenSeason,
      @NonNull LinearLayout llDescView, @NonNull LinearLayout llSearchParent,
      @NonNull LinearProgressIndicator lpiIndoorProgress, @NonNull RecyclerView rvIndoorAllergenList,
      @NonNull TextView tvAllergenDescText, @NonNull TextView tvClearSelected,
      @NonNull TextView tvInDoorNext, @NonNull TextView tvInDoorPrevious,
      @NonNull TextView tvNoResultFound) {
    this.rootView = rootView;
    this.etSearchAllergen = etSearchAllergen;
    this.ivCloseDialog = ivCloseDialog;
    this.llAddInDoorAllergen = llAddInDoorAllergen;
    this.llAllergenSeason = llAllergenSeason;
    this.llDescView = llDescView;
    this.llSearchParent = llSearchParent;
    this.lpiIndoorProgress = lpiIndoorProgress;
    this.rvIndoorAllergenList = rvIndoorAllergenList;
    this.tvAllergenDescText = tvAllergenDescText;
    this.tvClearSelected = tvClearSelected;
    this.tvInDoorNext = tvInDoorNext;
    this.tvInDoorPrevious = tvInDoorPrevious;
    this.tvNoResultFound = tvNoResultFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetIndoorAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIndoorAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that a non-null parent only supplies layout params;
    // attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_indoor_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached and detached trees both go through the same lookup in bind.
    return bind(root);
  }

  @NonNull
  public static BottomSheetIndoorAllergenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etSearchAllergen;
      // findChildViewById returns null when no view under rootView has this id; a view of another
      // class fails the assignment with ClassCastException instead.
      EditText etSearchAllergen = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAllergen == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.llAddInDoorAllergen;
      LinearLayout llAddInDoorAllergen = ViewBindings.findChildViewById(rootView, id);
      if (llAddInDoorAllergen == null) {
        break missingId;
      }

      id = R.id.llAllergenSeason;
      LinearLayout llAllergenSeason = ViewBindings.findChildViewById(rootView, id);
      if (llAllergenSeason == null) {
        break missingId;
      }

      id = R.id.llDescView;
      LinearLayout llDescView = ViewBindings.findChildViewById(rootView, id);
      if (llDescView == null) {
        break missingId;
      }

      id = R.id.llSearchParent;
      LinearLayout llSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (llSearchParent == null) {
        break missingId;
      }

      id = R.id.lpiIndoorProgress;
      // If the first six lookups succeed and this one returns null, id holds
      // R.id.lpiIndoorProgress at the break and the exception message names that resource.
      LinearProgressIndicator lpiIndoorProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiIndoorProgress == null) {
        break missingId;
      }

      id = R.id.rvIndoorAllergenList;
      RecyclerView rvIndoorAllergenList = ViewBindings.findChildViewById(rootView, id);
      if (rvIndoorAllergenList == null) {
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

      id = R.id.tvNoResultFound;
      TextView tvNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultFound == null) {
        break missingId;
      }

      // Reached only once all thirteen views are non-null; the root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new BottomSheetIndoorAllergenBinding((RelativeLayout) rootView, etSearchAllergen,
          ivCloseDialog, llAddInDoorAllergen, llAllergenSeason, llDescView, llSearchParent,
          lpiIndoorProgress, rvIndoorAllergenList, tvAllergenDescText, tvClearSelected, tvInDoorNext,
          tvInDoorPrevious, tvNoResultFound);
    }
    // getResourceName expands the int id into its package:type/entry form so the message is
    // readable; a layout edit that removes any of these ids fails here at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
