/*
 * Binds the pollen-severity row layout to typed fields for a container and two text views. Both
 * inflate overloads end by calling bind on the inflated view. bind needs all three views to be
 * found, or it throws naming the first one missing. Here every child field, the container
 * included, is found by id; none reuses the root.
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

public final class ListItemPollenSeverityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root-as-field containers in the sibling bindings, this one is found by id under the
   * root. It is therefore a separate view from rootView.
   */
  @NonNull
  public final LinearLayout llPollenSeverityParent;

  @NonNull
  public final TextView tvPollenSeverity;

  @NonNull
  public final TextView tvSeverityStatus;

  private ListItemPollenSeverityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPollenSeverityParent, @NonNull TextView tvPollenSeverity,
      @NonNull TextView tvSeverityStatus) {
    this.rootView = rootView;
    this.llPollenSeverityParent = llPollenSeverityParent;
    this.tvPollenSeverity = tvPollenSeverity;
    this.tvSeverityStatus = tvSeverityStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout, not llPollenSeverityParent.
    return rootView;
  }

  @NonNull
  public static ListItemPollenSeverityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. The caller must attach the returned root and supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPollenSeverityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params. A true attachToParent requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.list_item_pollen_severity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPollenSeverityBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in `id`.
    int id;
    missingId: {
      // The container is checked first, so its absence is reported even if the text views are also
      // missing.
      id = R.id.llPollenSeverityParent;
      LinearLayout llPollenSeverityParent = ViewBindings.findChildViewById(rootView, id);
      if (llPollenSeverityParent == null) {
        break missingId;
      }

      id = R.id.tvPollenSeverity;
      TextView tvPollenSeverity = ViewBindings.findChildViewById(rootView, id);
      if (tvPollenSeverity == null) {
        break missingId;
      }

      id = R.id.tvSeverityStatus;
      TextView tvSeverityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverityStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // lookups have succeeded.
      return new ListItemPollenSeverityBinding((LinearLayout) rootView, llPollenSeverityParent,
          tvPollenSeverity, tvSeverityStatus);
    }
    // For a missing status view this reads "com.pellavel.pellavel:id/tvSeverityStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
