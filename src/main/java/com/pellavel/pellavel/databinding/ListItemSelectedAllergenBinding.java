/*
 * Binds the selected-allergen row layout to a name label and a divider view under a LinearLayout
 * root. Both inflate overloads inflate the layout and hand it to bind. bind requires both views
 * and throws naming the first one absent.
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

public final class ListItemSelectedAllergenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectedAllergenName;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vwDivider;

  private ListItemSelectedAllergenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectedAllergenName, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.tvSelectedAllergenName = tvSelectedAllergenName;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that holds the label and divider.
    return rootView;
  }

  @NonNull
  public static ListItemSelectedAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form. The caller attaches the row and provides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectedAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the row is added exactly once, below.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_selected_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectedAllergenBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in `id`.
    int id;
    missingId: {
      // The label is checked before the divider. If both are missing, only the label's id is
      // reported.
      id = R.id.tvSelectedAllergenName;
      TextView tvSelectedAllergenName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAllergenName == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // Reached when both views exist. The root cast throws ClassCastException if the top view is
      // not a LinearLayout.
      return new ListItemSelectedAllergenBinding((LinearLayout) rootView, tvSelectedAllergenName,
          vwDivider);
    }
    // Names the first view not found, e.g. "com.pellavel.pellavel:id/vwDivider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
