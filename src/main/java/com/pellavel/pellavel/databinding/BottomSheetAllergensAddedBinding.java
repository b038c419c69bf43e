/*
 * Binds bottom_sheet_allergens_added, a layout with a LinearLayout root and three required
 * children, to public final fields. inflate produces the view tree and hands its root to bind.
 * bind builds the binding only when every child is found; otherwise it throws with the resource
 * name of the first missing id.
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

public final class BottomSheetAllergensAddedBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvAllergenUpdate;

  @NonNull
  public final TextView tvOkay;

  /**
   * Reached only through bind, after each view has passed its null check.
   */
  private BottomSheetAllergensAddedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull TextView tvAllergenUpdate,
      @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvAllergenUpdate = tvAllergenUpdate;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAllergensAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAllergensAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_allergens_added, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAllergensAddedBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvAllergenUpdate;
      TextView tvAllergenUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenUpdate == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise a ClassCastException is thrown.
      return new BottomSheetAllergensAddedBinding((LinearLayout) rootView, ivCloseDialog,
          tvAllergenUpdate, tvOkay);
    }
    // Names the absent view by its resource name, such as "com.pellavel.pellavel:id/tvOkay",
    // instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
