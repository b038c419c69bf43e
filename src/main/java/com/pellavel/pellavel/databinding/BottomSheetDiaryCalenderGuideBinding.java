/*
 * Wraps the diary calendar guide bottom sheet layout, exposing its LinearLayout root, an okay text
 * view and a close icon as typed fields so callers skip findViewById. Both inflate overloads end
 * in bind, which resolves each required id under the root and builds the object only when both
 * views are present; otherwise it throws, naming the missing id.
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

public final class BottomSheetDiaryCalenderGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btOkay;

  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * Private, so instances come only from bind, after both child views have been found non-null.
   */
  private BottomSheetDiaryCalenderGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btOkay, @NonNull ImageView ivCloseDialog) {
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
  public static BottomSheetDiaryCalenderGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiaryCalenderGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params;
    // addView below does the attaching and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_diary_calender_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDiaryCalenderGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BottomSheetDiaryCalenderGuideBinding((LinearLayout) rootView, btOkay,
          ivCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
