/*
 * Wraps a row of two text views, a title and a description, under a LinearLayout root. Both
 * inflate methods load R.layout.list_item_aqi_components, and bind confirms both text views exist
 * before building the holder. Unlike the rows that reuse their root as a field, no field here
 * refers to the root except the private one returned by getRoot.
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

public final class ListItemAqiComponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAqiDescription;

  @NonNull
  public final TextView tvAqiTitle;

  private ListItemAqiComponentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAqiDescription, @NonNull TextView tvAqiTitle) {
    this.rootView = rootView;
    this.tvAqiDescription = tvAqiDescription;
    this.tvAqiTitle = tvAqiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAqiComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout parameters are applied to the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAqiComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself because attachToRoot is false. addView attaches it afterwards, which
    // fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_item_aqi_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAqiComponentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The description is checked before the title, so a layout lacking both reports
      // tvAqiDescription.
      id = R.id.tvAqiDescription;
      TextView tvAqiDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiDescription == null) {
        break missingId;
      }

      id = R.id.tvAqiTitle;
      TextView tvAqiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ListItemAqiComponentsBinding((LinearLayout) rootView, tvAqiDescription, tvAqiTitle);
    }
    // Resolves the missing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
