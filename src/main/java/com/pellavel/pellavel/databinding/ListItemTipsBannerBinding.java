/*
 * Wraps an inflated list_item_tips_banner layout and holds typed references to its temperature
 * icon, its temperature and allergen-title text, and its tips RecyclerView. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * fails on the first one missing, so a caller gets either a binding with every field set or an
 * exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemTipsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final RecyclerView rvTipsList;

  @NonNull
  public final TextView tvAllergenTitle;

  @NonNull
  public final TextView tvTemperature;

  private ListItemTipsBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTemperature,
      @NonNull RecyclerView rvTipsList, @NonNull TextView tvAllergenTitle,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivTemperature = ivTemperature;
    this.rvTipsList = rvTipsList;
    this.tvAllergenTitle = tvAllergenTitle;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTipsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTipsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // done by hand below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_tips_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTipsBannerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails and the block is left early, the
    // exception names exactly that id.
    int id;
    missingId: {
      id = R.id.ivTemperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.rvTipsList;
      RecyclerView rvTipsList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipsList == null) {
        break missingId;
      }

      id = R.id.tvAllergenTitle;
      TextView tvAllergenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenTitle == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails here with a ClassCastException.
      return new ListItemTipsBannerBinding((LinearLayout) rootView, ivTemperature, rvTipsList,
          tvAllergenTitle, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
