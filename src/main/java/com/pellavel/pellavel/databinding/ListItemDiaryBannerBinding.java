/*
 * Binds the list_item_diary_banner layout: an image, three text views and the banner container.
 * The container is not looked up by id; bind reuses the root view for it, so llNasalGuardBanner
 * and getRoot() return the same LinearLayout. Creation runs through inflate, then bind, then the
 * private constructor, and stops at the first missing id.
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

public final class ListItemDiaryBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final LinearLayout llNasalGuardBanner;

  @NonNull
  public final TextView tvBannerDescription;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvNasalGuardBanner;

  private ListItemDiaryBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBannerImage, @NonNull LinearLayout llNasalGuardBanner,
      @NonNull TextView tvBannerDescription, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvNasalGuardBanner) {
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
  public static ListItemDiaryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiaryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false keeps the root's layout_ attributes
    // and leaves attaching to the flag below.
    View root = inflater.inflate(R.layout.list_item_diary_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiaryBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the field is the root itself. This cast fails
      // with a ClassCastException when the root is not a LinearLayout, before the three text views
      // are checked.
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

      // The root is passed twice, once as rootView and once as llNasalGuardBanner, so changes made
      // through either field affect the same view.
      return new ListItemDiaryBannerBinding((LinearLayout) rootView, ivBannerImage,
          llNasalGuardBanner, tvBannerDescription, tvBannerTitle, tvNasalGuardBanner);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view in lookup order. For example, it names tvBannerDescription if both that view
    // and tvBannerTitle are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
