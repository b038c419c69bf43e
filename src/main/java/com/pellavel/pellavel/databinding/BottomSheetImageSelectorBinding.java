/*
 * Binds the image selector bottom sheet, a LinearLayout with three text views for cancel, choose
 * from gallery and take photo. inflate produces the view tree and hands it to bind, which finds
 * the three ids in order and either returns the binding or throws naming the first id not found.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetImageSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btChooseFromGallery;

  @NonNull
  public final TextView btTakePhoto;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private BottomSheetImageSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btChooseFromGallery, @NonNull TextView btTakePhoto) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btChooseFromGallery = btChooseFromGallery;
    this.btTakePhoto = btTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent contributes only layout params here; attaching, if requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetImageSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btCancel;
      // The generic return type becomes TextView from this assignment, so a view with this id of
      // another class throws ClassCastException here.
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btChooseFromGallery;
      TextView btChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.btTakePhoto;
      TextView btTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btTakePhoto == null) {
        break missingId;
      }

      return new BottomSheetImageSelectorBinding((LinearLayout) rootView, btCancel,
          btChooseFromGallery, btTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
