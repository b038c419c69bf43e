/*
 * Ties four required views of the bottom_sheet_add_symptoms layout to typed fields on a
 * RelativeLayout root. Either inflate overload creates the tree and passes its root to bind. bind
 * resolves ivCloseDialog, teAllergenName, tilAllergenName and tvSaveSymptom in that order. It
 * returns a holder only when all four exist and otherwise throws, naming the first absent one.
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

public final class BottomSheetAddSymptomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextInputEditText teAllergenName;

  @NonNull
  public final TextInputLayout tilAllergenName;

  /**
   * The save action is a TextView, not a Button. Callers attach their click handling to this
   * field.
   */
  @NonNull
  public final TextView tvSaveSymptom;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private BottomSheetAddSymptomsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull TextInputEditText teAllergenName,
      @NonNull TextInputLayout tilAllergenName, @NonNull TextView tvSaveSymptom) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.teAllergenName = teAllergenName;
    this.tilAllergenName = tilAllergenName;
    this.tvSaveSymptom = tvSaveSymptom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, not the parent, which is what
    // bind expects. When attachToParent is true, parent must be non-null, because addView is
    // called on it next.
    View root = inflater.inflate(R.layout.bottom_sheet_add_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddSymptomsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. At any break, id therefore names exactly the
      // view that failed.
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

      id = R.id.tvSaveSymptom;
      TextView tvSaveSymptom = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSymptom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a layout with another outer view type fails this cast.
      return new BottomSheetAddSymptomsBinding((RelativeLayout) rootView, ivCloseDialog,
          teAllergenName, tilAllergenName, tvSaveSymptom);
    }
    // Example: if ivCloseDialog exists but teAllergenName does not, the loop breaks with id set to
    // R.id.teAllergenName. getResourceName turns that into a name such as
    // package:id/teAllergenName for the message, and tvSaveSymptom is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
