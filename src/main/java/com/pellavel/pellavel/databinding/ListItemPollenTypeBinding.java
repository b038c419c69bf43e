/*
 * Binds the pollen-type row layout to typed fields for its two text views. The inflate overloads
 * inflate the layout and always delegate to bind. bind finds both views in order and throws on the
 * first one absent. The root must be a LinearLayout.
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

public final class ListItemPollenTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPollenType;

  @NonNull
  public final TextView tvPollenTypeName;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private ListItemPollenTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPollenType,
      @NonNull TextView tvPollenTypeName) {
    this.rootView = rootView;
    this.tvPollenType = tvPollenType;
    this.tvPollenTypeName = tvPollenTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPollenTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPollenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens just once, in the next step,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_pollen_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPollenTypeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in `id`.
    int id;
    missingId: {
      // tvPollenType is checked first. If both views are missing, only this id appears in the
      // message.
      id = R.id.tvPollenType;
      TextView tvPollenType = ViewBindings.findChildViewById(rootView, id);
      if (tvPollenType == null) {
        break missingId;
      }

      id = R.id.tvPollenTypeName;
      TextView tvPollenTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPollenTypeName == null) {
        break missingId;
      }

      // Both lookups succeeded. Casting the root here throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ListItemPollenTypeBinding((LinearLayout) rootView, tvPollenType, tvPollenTypeName);
    }
    // Names the first view not found, e.g. "com.pellavel.pellavel:id/tvPollenTypeName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
