/*
 * Binds the outdoor-allergen row layout, whose root is a RelativeLayout, to typed fields for two
 * images, a background container and a name label. The inflate overloads inflate the layout and
 * always finish in bind. bind looks up the required views in a fixed order and stops at the first
 * one that is missing. The root view fills two fields at once: rootView and llOutDoorParent.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemOutdoorAllergenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOutDoor;

  @NonNull
  public final ImageView ivOutDoorSelected;

  /**
   * Set from the root view itself rather than found by id, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout llOutDoorParent;

  @NonNull
  public final RelativeLayout rlOutDoorBackground;

  @NonNull
  public final TextView tvOutDoorName;

  private ListItemOutdoorAllergenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOutDoor, @NonNull ImageView ivOutDoorSelected,
      @NonNull RelativeLayout llOutDoorParent, @NonNull RelativeLayout rlOutDoorBackground,
      @NonNull TextView tvOutDoorName) {
    this.rootView = rootView;
    this.ivOutDoor = ivOutDoor;
    this.ivOutDoorSelected = ivOutDoorSelected;
    this.llOutDoorParent = llOutDoorParent;
    this.rlOutDoorBackground = rlOutDoorBackground;
    this.tvOutDoorName = tvOutDoorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ListItemOutdoorAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the new row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOutdoorAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done by hand below. A true
    // attachToParent with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.list_item_outdoor_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOutdoorAllergenBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in `id`.
    int id;
    // Lookup order decides which id is reported. If ivOutDoor is missing, the later views are
    // never checked.
    missingId: {
      id = R.id.ivOutDoor;
      ImageView ivOutDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivOutDoor == null) {
        break missingId;
      }

      id = R.id.ivOutDoorSelected;
      ImageView ivOutDoorSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivOutDoorSelected == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      RelativeLayout llOutDoorParent = (RelativeLayout) rootView;

      id = R.id.rlOutDoorBackground;
      RelativeLayout rlOutDoorBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlOutDoorBackground == null) {
        break missingId;
      }

      id = R.id.tvOutDoorName;
      TextView tvOutDoorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOutDoorName == null) {
        break missingId;
      }

      // All four looked-up views are present at this point. The same root is passed twice, as the
      // root and as llOutDoorParent.
      return new ListItemOutdoorAllergenBinding((RelativeLayout) rootView, ivOutDoor,
          ivOutDoorSelected, llOutDoorParent, rlOutDoorBackground, tvOutDoorName);
    }
    // Reports only the first absent view, e.g. "com.pellavel.pellavel:id/rlOutDoorBackground".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
