/*
 * Holds the views of one profile row: a round image, a details container and two text views, plus
 * the row's own LinearLayout. Both inflate methods load R.layout.item_profile and hand the view to
 * bind. bind checks every child it needs and builds the holder through the private constructor.
 * The holder keeps no state beyond these final view references.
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

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final LinearLayout llProfileParent;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final TextView tvProfileFullName;

  @NonNull
  public final TextView tvProfileName;

  private ItemProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivProfileImage, @NonNull LinearLayout llProfileParent,
      @NonNull RelativeLayout rlProfileDetails, @NonNull TextView tvProfileFullName,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.llProfileParent = llProfileParent;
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
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row rather than the parent, and addView
    // attaches it afterwards. A true flag with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivProfileImage;
      // Checks follow field order, so with several ids absent the message names only the first one
      // found missing.
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      // llProfileParent is the root itself and the same object as rootView, so it is cast rather
      // than looked up. findChildViewById searches only below the root and would not match the
      // root's own id.
      LinearLayout llProfileParent = (LinearLayout) rootView;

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

      return new ItemProfileBinding((LinearLayout) rootView, ivProfileImage, llProfileParent,
          rlProfileDetails, tvProfileFullName, tvProfileName);
    }
    // The message carries the full resource name in package:type/entry form, for example one
    // ending in ":id/rlProfileDetails".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
