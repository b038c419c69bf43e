/*
 * Binds bottom_sheet_aqi_levels to three public view fields under a LinearLayout root. inflate
 * loads the layout and delegates to bind. bind fetches btOkay, ivCloseDialog and rvAqiComponent in
 * that order and either constructs the binding or throws, naming the first one not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetAqiLevelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button here; because the variable type decides the cast, a btOkay of another view
   * class in this layout makes bind fail with ClassCastException.
   */
  @NonNull
  public final Button btOkay;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvAqiComponent;

  private BottomSheetAqiLevelsBinding(@NonNull LinearLayout rootView, @NonNull Button btOkay,
      @NonNull ImageView ivCloseDialog, @NonNull RecyclerView rvAqiComponent) {
    this.rootView = rootView;
    this.btOkay = btOkay;
    this.ivCloseDialog = ivCloseDialog;
    this.rvAqiComponent = rvAqiComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAqiLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAqiLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root rather than parent is returned; parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_aqi_levels, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAqiLevelsBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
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

      id = R.id.rvAqiComponent;
      RecyclerView rvAqiComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvAqiComponent == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout.
      return new BottomSheetAqiLevelsBinding((LinearLayout) rootView, btOkay, ivCloseDialog,
          rvAqiComponent);
    }
    // Turns the failing id into its resource name for the message, for example
    // "com.pellavel.pellavel:id/rvAqiComponent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
