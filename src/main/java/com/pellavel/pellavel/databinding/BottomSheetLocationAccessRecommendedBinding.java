/*
 * Wraps the bottom_sheet_location_access_recommended layout, a LinearLayout root with a close icon
 * and a tvOkay text view. Both inflate overloads end in bind, which finds the two children by ID.
 * It throws a NullPointerException naming the first missing one, or otherwise returns a binding
 * whose fields and getRoot give typed access.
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

public final class BottomSheetLocationAccessRecommendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvOkay;

  private BottomSheetLocationAccessRecommendedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationAccessRecommendedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLocationAccessRecommendedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView; false leaves the root detached
    // for the caller to place.
    View root = inflater.inflate(R.layout.bottom_sheet_location_access_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationAccessRecommendedBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first null, so a missing ivCloseDialog is reported even when tvOkay
    // is also missing.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      // The cast holds only if the root given to bind is a LinearLayout.
      return new BottomSheetLocationAccessRecommendedBinding((LinearLayout) rootView, ivCloseDialog,
          tvOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
