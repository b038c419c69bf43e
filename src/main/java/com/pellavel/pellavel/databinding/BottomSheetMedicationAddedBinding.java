/*
 * Holds the views of the bottom_sheet_medication_added layout: a LinearLayout root, a close icon,
 * a tvMedicationUpdate text view and a tvOkay text view. The two inflate methods inflate the
 * layout and pass its root to bind. bind looks up the three children and either throws naming the
 * first one missing or constructs the binding.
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

public final class BottomSheetMedicationAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvMedicationUpdate;

  @NonNull
  public final TextView tvOkay;

  /**
   * Private; its only caller is bind, which passes views already checked for null.
   */
  private BottomSheetMedicationAddedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull TextView tvMedicationUpdate,
      @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvMedicationUpdate = tvMedicationUpdate;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMedicationAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMedicationAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches manually below, so the returned root is the layout's
    // own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_medication_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMedicationAddedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivCloseDialog, tvMedicationUpdate, tvOkay; with tvMedicationUpdate
    // and tvOkay both absent, the error names tvMedicationUpdate.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvMedicationUpdate;
      TextView tvMedicationUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationUpdate == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      return new BottomSheetMedicationAddedBinding((LinearLayout) rootView, ivCloseDialog,
          tvMedicationUpdate, tvOkay);
    }
    // Builds the exception message from the resource name of whichever ID caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
