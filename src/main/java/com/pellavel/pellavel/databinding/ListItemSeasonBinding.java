/*
 * Binds the season row layout, rooted in a RelativeLayout, to typed fields for two images, a
 * background container and a name label. Both inflate overloads inflate the layout and then pass
 * the view to bind. bind checks four child views in order and throws for the first one missing.
 * The root doubles as llSeasonParent, so that field and getRoot return the same view.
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

public final class ListItemSeasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAllergy;

  @NonNull
  public final ImageView ivSeasonSelected;

  /**
   * Not found by id. bind stores the root view here.
   */
  @NonNull
  public final RelativeLayout llSeasonParent;

  @NonNull
  public final RelativeLayout rlSeasonBackground;

  @NonNull
  public final TextView tvSeasonName;

  private ListItemSeasonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAllergy,
      @NonNull ImageView ivSeasonSelected, @NonNull RelativeLayout llSeasonParent,
      @NonNull RelativeLayout rlSeasonBackground, @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.ivAllergy = ivAllergy;
    this.ivSeasonSelected = ivSeasonSelected;
    this.llSeasonParent = llSeasonParent;
    this.rlSeasonBackground = rlSeasonBackground;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root. It is also held in llSeasonParent.
    return rootView;
  }

  @NonNull
  public static ListItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated row unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only layout params. addView runs below only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeasonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in `id`.
    int id;
    // ivAllergy is checked first and tvSeasonName last. That order decides which single id the
    // error message names.
    missingId: {
      id = R.id.ivAllergy;
      ImageView ivAllergy = ViewBindings.findChildViewById(rootView, id);
      if (ivAllergy == null) {
        break missingId;
      }

      id = R.id.ivSeasonSelected;
      ImageView ivSeasonSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonSelected == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or ClassCastException is thrown before
      // rlSeasonBackground is looked up.
      RelativeLayout llSeasonParent = (RelativeLayout) rootView;

      id = R.id.rlSeasonBackground;
      RelativeLayout rlSeasonBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlSeasonBackground == null) {
        break missingId;
      }

      id = R.id.tvSeasonName;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      // All four looked-up views are present. The root is passed both as rootView and as
      // llSeasonParent.
      return new ListItemSeasonBinding((RelativeLayout) rootView, ivAllergy, ivSeasonSelected,
          llSeasonParent, rlSeasonBackground, tvSeasonName);
    }
    // Only the first missing view is reported, e.g. "com.pellavel.pellavel:id/tvSeasonName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
