/*
 * Binds the row_log_allergen_pollen layout, giving typed access to a pollen image, name and status
 * text. Callers get an instance only through inflate or bind. inflate builds the tree and passes
 * its root to bind, which checks the image, name and status views in that order and stops at the
 * first missing one.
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

public final class RowLogAllergenPollenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPollenImage;

  @NonNull
  public final TextView tvPollenName;

  @NonNull
  public final TextView tvPollenStatus;

  private RowLogAllergenPollenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPollenImage, @NonNull TextView tvPollenName,
      @NonNull TextView tvPollenStatus) {
    this.rootView = rootView;
    this.ivPollenImage = ivPollenImage;
    this.tvPollenName = tvPollenName;
    this.tvPollenStatus = tvPollenStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLogAllergenPollenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLogAllergenPollenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the row layout parameters suited to that
    // parent, while the inflater still returns the row itself.
    View root = inflater.inflate(R.layout.row_log_allergen_pollen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLogAllergenPollenBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and goes straight to the error
    // path, with id set to the view not found.
    missingId: {
      id = R.id.ivPollenImage;
      ImageView ivPollenImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPollenImage == null) {
        break missingId;
      }

      id = R.id.tvPollenName;
      TextView tvPollenName = ViewBindings.findChildViewById(rootView, id);
      if (tvPollenName == null) {
        break missingId;
      }

      id = R.id.tvPollenStatus;
      TextView tvPollenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPollenStatus == null) {
        break missingId;
      }

      return new RowLogAllergenPollenBinding((LinearLayout) rootView, ivPollenImage, tvPollenName,
          tvPollenStatus);
    }
    // For example, if ivPollenImage and tvPollenName exist but tvPollenStatus does not, id is
    // R.id.tvPollenStatus and the message ends in id/tvPollenStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
