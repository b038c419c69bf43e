/*
 * Holds the views of the list_item_diary_allergen layout as final fields, so a list row can be
 * filled without repeated lookups. Both inflate overloads load the layout and hand its root to
 * bind. bind finds each required view by id and only then runs the private constructor. No binding
 * is built partially: bind either returns all four views or throws.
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

public final class ListItemDiaryAllergenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final RecyclerView rvPollenLevel;

  @NonNull
  public final TextView tvAllergenTitle;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Called only from bind after every lookup has succeeded, so each field is non-null for the life
   * of the binding.
   */
  private ListItemDiaryAllergenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTemperature, @NonNull RecyclerView rvPollenLevel,
      @NonNull TextView tvAllergenTitle, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivTemperature = ivTemperature;
    this.rvPollenLevel = rvPollenLevel;
    this.tvAllergenTitle = tvAllergenTitle;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiaryAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiaryAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, and attachToRoot stays false. Attaching happens
    // through addView below, so passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.list_item_diary_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiaryAllergenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivTemperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.rvPollenLevel;
      RecyclerView rvPollenLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvPollenLevel == null) {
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

      // The cast runs after all lookups, so a root that holds every id but is not a LinearLayout
      // fails here with a ClassCastException.
      return new ListItemDiaryAllergenBinding((LinearLayout) rootView, ivTemperature,
          rvPollenLevel, tvAllergenTitle, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
