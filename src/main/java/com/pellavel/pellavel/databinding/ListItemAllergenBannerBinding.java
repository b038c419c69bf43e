/*
 * Holds the views of an allergen banner: an image, an action text and a content text, plus the
 * banner's RelativeLayout root. Both inflate methods load R.layout.list_item_allergen_banner and
 * pass the view to bind. bind looks up each child, reuses the root for rlAllergenBanner and builds
 * the holder. Every field is final and is set once in the constructor.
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

public final class ListItemAllergenBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final RelativeLayout rlAllergenBanner;

  @NonNull
  public final TextView tvBannerAction;

  @NonNull
  public final TextView tvBannerContent;

  private ListItemAllergenBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBannerImage, @NonNull RelativeLayout rlAllergenBanner,
      @NonNull TextView tvBannerAction, @NonNull TextView tvBannerContent) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
    this.rlAllergenBanner = rlAllergenBanner;
    this.tvBannerAction = tvBannerAction;
    this.tvBannerContent = tvBannerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAllergenBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the banner unattached and its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllergenBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the banner itself because attachToRoot is false, and addView then attaches
    // it when asked. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_allergen_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllergenBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      // rlAllergenBanner is the root itself, not a child. findChildViewById searches only below
      // the root, so the root's own id would never be found there.
      RelativeLayout rlAllergenBanner = (RelativeLayout) rootView;

      // The order of checks decides which id is reported: if both text views are missing, the
      // message names tvBannerAction.
      id = R.id.tvBannerAction;
      TextView tvBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerAction == null) {
        break missingId;
      }

      id = R.id.tvBannerContent;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      // Both the root argument and rlAllergenBanner refer to the same RelativeLayout. The cast
      // fails with ClassCastException for any other root type.
      return new ListItemAllergenBannerBinding((RelativeLayout) rootView, ivBannerImage,
          rlAllergenBanner, tvBannerAction, tvBannerContent);
    }
    // Builds a message such as one ending in ":id/tvBannerContent" from the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
