/*
 * Holds the views of one allergen row: an icon, a name text and a type text, plus the row's
 * LinearLayout root. Both inflate methods load R.layout.list_item_allergen and pass the view to
 * bind. bind confirms each child exists and builds the holder. The references are final, so a
 * holder always stays tied to the row it was built from.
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

public final class ListItemAllergenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllergen;

  @NonNull
  public final LinearLayout llAllergenParent;

  @NonNull
  public final TextView tvAllergenName;

  @NonNull
  public final TextView tvAllergenType;

  private ListItemAllergenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllergen,
      @NonNull LinearLayout llAllergenParent, @NonNull TextView tvAllergenName,
      @NonNull TextView tvAllergenType) {
    this.rootView = rootView;
    this.ivAllergen = ivAllergen;
    this.llAllergenParent = llAllergenParent;
    this.tvAllergenName = tvAllergenName;
    this.tvAllergenType = tvAllergenType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row itself is returned. addView attaches it only when asked,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllergenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAllergen;
      ImageView ivAllergen = ViewBindings.findChildViewById(rootView, id);
      if (ivAllergen == null) {
        break missingId;
      }

      // llAllergenParent is the same object as rootView. It is cast rather than searched for,
      // because lookups cover only views below the root.
      LinearLayout llAllergenParent = (LinearLayout) rootView;

      // Checked after ivAllergen, so a row missing both views reports ivAllergen.
      id = R.id.tvAllergenName;
      TextView tvAllergenName = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenName == null) {
        break missingId;
      }

      id = R.id.tvAllergenType;
      TextView tvAllergenType = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenType == null) {
        break missingId;
      }

      return new ListItemAllergenBinding((LinearLayout) rootView, ivAllergen, llAllergenParent,
          tvAllergenName, tvAllergenType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example ":id/tvAllergenType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
