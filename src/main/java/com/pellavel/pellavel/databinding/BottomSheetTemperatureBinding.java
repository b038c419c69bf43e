/*
 * Binds the bottom_sheet_temperature layout: a LinearLayout root with the btOkay button, the
 * ivCloseDialog image and two radio buttons, rbCelsius and rbFahrenheit. inflate creates the tree
 * and passes its root to bind, which looks the four children up in a fixed order and either builds
 * the instance or throws naming the first id it could not find.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOkay;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RadioButton rbCelsius;

  @NonNull
  public final RadioButton rbFahrenheit;

  private BottomSheetTemperatureBinding(@NonNull LinearLayout rootView, @NonNull Button btOkay,
      @NonNull ImageView ivCloseDialog, @NonNull RadioButton rbCelsius,
      @NonNull RadioButton rbFahrenheit) {
    this.rootView = rootView;
    this.btOkay = btOkay;
    this.ivCloseDialog = ivCloseDialog;
    this.rbCelsius = rbCelsius;
    this.rbFahrenheit = rbFahrenheit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the layout root and not parent; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_temperature, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTemperatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.rbCelsius;
      RadioButton rbCelsius = ViewBindings.findChildViewById(rootView, id);
      if (rbCelsius == null) {
        break missingId;
      }

      id = R.id.rbFahrenheit;
      RadioButton rbFahrenheit = ViewBindings.findChildViewById(rootView, id);
      // When both radio buttons are absent, the error names rbCelsius, since its check runs first
      // and its break skips this one.
      if (rbFahrenheit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new BottomSheetTemperatureBinding((LinearLayout) rootView, btOkay, ivCloseDialog,
          rbCelsius, rbFahrenheit);
    }
    // id here is the first absent child; getResourceName expands it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
