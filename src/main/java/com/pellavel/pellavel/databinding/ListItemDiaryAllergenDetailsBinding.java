/*
 * Binds the list_item_diary_allergen_details layout to a final icon field and a final name field.
 * inflate loads the layout, and bind looks up both ids in order. Only a complete set of views
 * reaches the constructor, and bind can also be used directly on an existing view of this layout.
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

public final class ListItemDiaryAllergenDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllergenIcon;

  @NonNull
  public final TextView tvAllergenName;

  private ListItemDiaryAllergenDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAllergenIcon, @NonNull TextView tvAllergenName) {
    this.rootView = rootView;
    this.ivAllergenIcon = ivAllergenIcon;
    this.tvAllergenName = tvAllergenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiaryAllergenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiaryAllergenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so within this method the row is added to
    // the parent at most once, by the addView call below.
    View root = inflater.inflate(R.layout.list_item_diary_allergen_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiaryAllergenDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the message names ivAllergenIcon.
      id = R.id.ivAllergenIcon;
      ImageView ivAllergenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAllergenIcon == null) {
        break missingId;
      }

      id = R.id.tvAllergenName;
      TextView tvAllergenName = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenName == null) {
        break missingId;
      }

      return new ListItemDiaryAllergenDetailsBinding((LinearLayout) rootView, ivAllergenIcon,
          tvAllergenName);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/tvAllergenName, which is appended after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
