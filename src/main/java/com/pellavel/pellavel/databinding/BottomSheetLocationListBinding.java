/*
 * Gives typed access to the bottom_sheet_location_list layout: a RelativeLayout root, a close
 * icon, a RecyclerView and a LinearLayout field named tvAddLocation. inflate creates the views and
 * delegates to bind. bind resolves the three children in declaration order and either throws for
 * the first absent ID or builds the binding.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetLocationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvLocationList;

  /**
   * Typed as LinearLayout; the generic lookup in bind is inferred to this type, so a view of an
   * unrelated class under this ID throws ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout tvAddLocation;

  private BottomSheetLocationListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull RecyclerView rvLocationList,
      @NonNull LinearLayout tvAddLocation) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.rvLocationList = rvLocationList;
    this.tvAddLocation = tvAddLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching happens below with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first null lookup while id is still set to that view's ID.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rvLocationList;
      RecyclerView rvLocationList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocationList == null) {
        break missingId;
      }

      id = R.id.tvAddLocation;
      LinearLayout tvAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLocation == null) {
        break missingId;
      }

      // The cast to RelativeLayout holds only if the root passed to bind is one.
      return new BottomSheetLocationListBinding((RelativeLayout) rootView, ivCloseDialog,
          rvLocationList, tvAddLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
