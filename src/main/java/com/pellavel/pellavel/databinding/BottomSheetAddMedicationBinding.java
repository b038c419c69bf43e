/*
 * Ties the views of the bottom_sheet_add_medication layout to typed fields. Either inflate
 * overload builds the view tree and passes its root to bind, which finds each required child by
 * id. If every child is found, bind returns a holder. Otherwise it throws, naming the first view
 * it could not find. Callers then use btOkay and ivCloseDialog directly and show the tree through
 * getRoot().
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetAddMedicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOkay;

  @NonNull
  public final ImageView ivCloseDialog;

  private BottomSheetAddMedicationBinding(@NonNull LinearLayout rootView, @NonNull Button btOkay,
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
  public static BottomSheetAddMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, so
    // bind receives the right view. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_add_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddMedicationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btOkay;
      Button btOkay = ViewBindings.findChildViewById(rootView, id);
      if (btOkay == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // The cast needs the layout's outermost view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new BottomSheetAddMedicationBinding((LinearLayout) rootView, btOkay, ivCloseDialog);
    }
    // Example: if btOkay is found but ivCloseDialog is not, id still holds R.id.ivCloseDialog at
    // the break. The message then ends with that id's full resource name, of the form
    // package:id/ivCloseDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
