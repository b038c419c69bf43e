/*
 * Gives typed access to the custom_prefix_view layout: a LinearLayout root with a flag image and a
 * country-code text. bind looks up the image first, then the text, and builds the binding only
 * when both exist.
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

public final class CustomPrefixViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final TextView tvCountryCode;

  private CustomPrefixViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCountryFlag,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPrefixViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPrefixViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root. It is added to parent afterwards only when
    // asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_prefix_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPrefixViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here. The image is checked first, so if both views
    // are missing the message names ivCountryFlag.
    missingId: {
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      // The view with this id must be a TextView or a subclass, or the assignment throws
      // ClassCastException instead of the missing-view error.
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new CustomPrefixViewBinding((LinearLayout) rootView, ivCountryFlag, tvCountryCode);
    }
    // The int id is turned into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
