/*
 * Binds the views of the list_item_home_banner layout into one object whose final fields give
 * typed access to an image, three text views and the LinearLayout root. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated view straight to bind. bind resolves each child by id and throws at the first one it
 * cannot find, so any instance it returns holds non-null references; a root that is not a
 * LinearLayout makes the cast throw ClassCastException.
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

public final class ListItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  /**
   * Holds the same object as rootView, because bind takes it from the root by cast rather than by
   * id lookup.
   */
  @NonNull
  public final LinearLayout llNasalGuardBanner;

  @NonNull
  public final TextView tvBannerDescription;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvNasalGuardBanner;

  private ListItemHomeBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBannerImage,
      @NonNull LinearLayout llNasalGuardBanner, @NonNull TextView tvBannerDescription,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvNasalGuardBanner) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
    this.llNasalGuardBanner = llNasalGuardBanner;
    this.tvBannerDescription = tvBannerDescription;
    this.tvBannerTitle = tvBannerTitle;
    this.tvNasalGuardBanner = tvNasalGuardBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens below, and parent must be non-null when attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      // Not looked up, because this entry is the root itself, and findChildViewById searches only
      // beneath the root and would never match it.
      LinearLayout llNasalGuardBanner = (LinearLayout) rootView;

      id = R.id.tvBannerDescription;
      TextView tvBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDescription == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvNasalGuardBanner;
      TextView tvNasalGuardBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvNasalGuardBanner == null) {
        break missingId;
      }

      return new ListItemHomeBannerBinding((LinearLayout) rootView, ivBannerImage,
          llNasalGuardBanner, tvBannerDescription, tvBannerTitle, tvNasalGuardBanner);
    }
    // Example: if ivBannerImage and tvBannerDescription are found but tvBannerTitle is absent, id
    // still holds R.id.tvBannerTitle when the block is left, so the message ends with that view's
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
