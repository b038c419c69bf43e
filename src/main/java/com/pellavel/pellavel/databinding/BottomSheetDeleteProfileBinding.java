/*
 * Binds the btDelete TextView and ivCloseDialog ImageView of bottom_sheet_delete_profile under a
 * LinearLayout root. inflate passes the inflated root to bind. bind builds the binding only if
 * both views are found; otherwise it throws with the missing view's resource name.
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

public final class BottomSheetDeleteProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires a TextView or subclass at this id; any other view type throws ClassCastException
   * during the lookup.
   */
  @NonNull
  public final TextView btDelete;

  @NonNull
  public final ImageView ivCloseDialog;

  private BottomSheetDeleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btDelete, @NonNull ImageView ivCloseDialog) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.ivCloseDialog = ivCloseDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root; attaching follows below if
    // asked.
    View root = inflater.inflate(R.layout.bottom_sheet_delete_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeleteProfileBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btDelete;
      TextView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root element is a LinearLayout.
      return new BottomSheetDeleteProfileBinding((LinearLayout) rootView, btDelete, ivCloseDialog);
    }
    // btDelete is checked before ivCloseDialog, so a layout lacking both reports btDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
