/*
 * Wraps one inflated profile row in a holder whose public fields point at its round image, a
 * nested layout, a details container and two text views, so callers can reach them without
 * repeated lookups. Both inflate methods load R.layout.item_edit_list_profile and pass the result
 * to bind. bind finds each required child and builds the holder through the private constructor,
 * and it can also be called directly on a view inflated elsewhere. The fields are final, so a
 * holder always refers to the same views.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemEditListProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final LinearLayout llEditProfile;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final TextView tvProfileFullName;

  @NonNull
  public final TextView tvProfileName;

  private ItemEditListProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivProfileImage, @NonNull LinearLayout llEditProfile,
      @NonNull RelativeLayout rlProfileDetails, @NonNull TextView tvProfileFullName,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.llEditProfile = llEditProfile;
    this.rlProfileDetails = rlProfileDetails;
    this.tvProfileFullName = tvProfileFullName;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditListProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against a
    // container and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditListProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false and attaches by hand, so the returned view is
    // always the row itself and never the parent. Passing true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_edit_list_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditListProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one, here
      // ivProfileImage, is reported.
      id = R.id.ivProfileImage;
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.llEditProfile;
      LinearLayout llEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (llEditProfile == null) {
        break missingId;
      }

      id = R.id.rlProfileDetails;
      RelativeLayout rlProfileDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileDetails == null) {
        break missingId;
      }

      id = R.id.tvProfileFullName;
      TextView tvProfileFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFullName == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemEditListProfileBinding((LinearLayout) rootView, ivProfileImage, llEditProfile,
          rlProfileDetails, tvProfileFullName, tvProfileName);
    }
    // getResourceName returns the package:type/entry form, so a missing tvProfileName gives a
    // message ending in ":id/tvProfileName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
