/*
 * Holds the views of the add-allergen bottom sheet: a close icon, a text field with its input
 * layout and a save label, all under a RelativeLayout root. Every path to an instance goes through
 * bind. bind looks up each id in a fixed order and either returns a binding with all four views
 * present, or throws a NullPointerException naming the first id it could not find.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetAddAllergenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextInputEditText teAllergenName;

  @NonNull
  public final TextInputLayout tilAllergenName;

  @NonNull
  public final TextView tvSaveAllergen;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private BottomSheetAddAllergenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull TextInputEditText teAllergenName,
      @NonNull TextInputLayout tilAllergenName, @NonNull TextView tvSaveAllergen) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.teAllergenName = teAllergenName;
    this.tilAllergenName = tilAllergenName;
    this.tvSaveAllergen = tvSaveAllergen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetAddAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false and the view is attached afterwards, so bind receives the
    // layout root rather than the parent that attaching inflation would return. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_add_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddAllergenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in field order (ivCloseDialog, teAllergenName, tilAllergenName, tvSaveAllergen);
    // the first null breaks out and the rest are never tried, so at most one missing view is
    // reported.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.teAllergenName;
      TextInputEditText teAllergenName = ViewBindings.findChildViewById(rootView, id);
      if (teAllergenName == null) {
        break missingId;
      }

      id = R.id.tilAllergenName;
      TextInputLayout tilAllergenName = ViewBindings.findChildViewById(rootView, id);
      if (tilAllergenName == null) {
        break missingId;
      }

      id = R.id.tvSaveAllergen;
      TextView tvSaveAllergen = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAllergen == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new BottomSheetAddAllergenBinding((RelativeLayout) rootView, ivCloseDialog,
          teAllergenName, tilAllergenName, tvSaveAllergen);
    }
    // The resource name has the form package:type/entry, for example
    // com.pellavel.pellavel:id/tvSaveAllergen.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks a view fail here, at bind time,
    // rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
