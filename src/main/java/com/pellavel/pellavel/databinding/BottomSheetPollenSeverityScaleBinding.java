/*
 * Binds the pollen-severity-scale bottom-sheet layout: a LinearLayout root holding a Button, an
 * ImageView and a RecyclerView. Either inflate overload creates the tree and calls bind. bind
 * looks up the three ids in order and throws for the first one missing, and getRoot returns the
 * root that was passed to bind.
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

public final class BottomSheetPollenSeverityScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOkay;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvSeverityScale;

  /**
   * Called only by bind, with the views already found. The fields are final, so a binding cannot
   * later be pointed at a different view.
   */
  private BottomSheetPollenSeverityScaleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOkay, @NonNull ImageView ivCloseDialog,
      @NonNull RecyclerView rvSeverityScale) {
    this.rootView = rootView;
    this.btOkay = btOkay;
    this.ivCloseDialog = ivCloseDialog;
    this.rvSeverityScale = rvSeverityScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPollenSeverityScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPollenSeverityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_pollen_severity_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPollenSeverityScaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The searches run btOkay, then ivCloseDialog, then rvSeverityScale. If only rvSeverityScale
    // is missing, the first two succeed and the third check breaks with id equal to
    // R.id.rvSeverityScale.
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

      id = R.id.rvSeverityScale;
      RecyclerView rvSeverityScale = ViewBindings.findChildViewById(rootView, id);
      if (rvSeverityScale == null) {
        break missingId;
      }

      return new BottomSheetPollenSeverityScaleBinding((LinearLayout) rootView, btOkay,
          ivCloseDialog, rvSeverityScale);
    }
    // Reached only through a break; the message carries the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
