/*
 * Binds the two required children of bottom_sheet_calender_guide, btOkay and ivCloseDialog, under
 * a LinearLayout root; inflate hands the root to bind, which builds the binding or throws with the
 * resource name of the first missing view.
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

public final class BottomSheetCalenderGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView in this layout, unlike the Button with the same id in
   * BottomSheetAqiLevelsBinding; each binding casts to its own type, so the two layouts can
   * differ.
   */
  @NonNull
  public final TextView btOkay;

  @NonNull
  public final ImageView ivCloseDialog;

  private BottomSheetCalenderGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btOkay,
      @NonNull ImageView ivCloseDialog) {
    this.rootView = rootView;
    this.btOkay = btOkay;
    this.ivCloseDialog = ivCloseDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCalenderGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCalenderGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_calender_guide, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCalenderGuideBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btOkay;
      TextView btOkay = ViewBindings.findChildViewById(rootView, id);
      if (btOkay == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout.
      return new BottomSheetCalenderGuideBinding((LinearLayout) rootView, btOkay, ivCloseDialog);
    }
    // The resource-name lookup gives the message a readable id such as
    // "com.pellavel.pellavel:id/btOkay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
