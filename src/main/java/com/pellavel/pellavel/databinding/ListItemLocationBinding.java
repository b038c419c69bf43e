/*
 * Binds the list_item_location layout, exposing two image views, two text views and the
 * LinearLayout root, which is also held as llLocationParent. Inflation always goes through bind,
 * which checks the four child ids in order, stops at the first absent one and throws
 * NullPointerException with that view's resource name, so a returned binding never holds a null
 * field. A caller that already has the inflated view can call bind on it directly.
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

public final class ListItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteLocation;

  @NonNull
  public final ImageView ivEditLocation;

  /**
   * Not a child view: bind assigns the root view here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout llLocationParent;

  @NonNull
  public final TextView tvLocationFullAddress;

  @NonNull
  public final TextView tvLocationName;

  private ListItemLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteLocation, @NonNull ImageView ivEditLocation,
      @NonNull LinearLayout llLocationParent, @NonNull TextView tvLocationFullAddress,
      @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.ivDeleteLocation = ivDeleteLocation;
    this.ivEditLocation = ivEditLocation;
    this.llLocationParent = llLocationParent;
    this.tvLocationFullAddress = tvLocationFullAddress;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that the root's layout params come from it; attaching, if asked for,
    // happens just after.
    View root = inflater.inflate(R.layout.list_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivDeleteLocation;
      ImageView ivDeleteLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLocation == null) {
        break missingId;
      }

      id = R.id.ivEditLocation;
      ImageView ivEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivEditLocation == null) {
        break missingId;
      }

      // Taken from the root by cast. Because it sits between the image and text lookups without a
      // check, it never changes which id is reported.
      LinearLayout llLocationParent = (LinearLayout) rootView;

      id = R.id.tvLocationFullAddress;
      TextView tvLocationFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationFullAddress == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      return new ListItemLocationBinding((LinearLayout) rootView, ivDeleteLocation, ivEditLocation,
          llLocationParent, tvLocationFullAddress, tvLocationName);
    }
    // Example: with both image views present and tvLocationFullAddress absent, id holds
    // R.id.tvLocationFullAddress here, and tvLocationName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
