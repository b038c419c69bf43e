/*
 * Wraps a date header row whose only required child is a text view under a LinearLayout root. Both
 * inflate methods load R.layout.list_item_date_header and pass the view to bind. With just one
 * lookup, bind checks it directly without a labelled block.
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

public final class ListItemDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateHeader;

  private ListItemDateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDateHeader) {
    this.rootView = rootView;
    this.tvDateHeader = tvDateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is unattached and no container's layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header itself, and addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.tvDateHeader;
    TextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvDateHeader == null) {
      // Thrown at once, since tvDateHeader is the only required child. The message carries its
      // full package:type/entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the header's root is not a LinearLayout.
    return new ListItemDateHeaderBinding((LinearLayout) rootView, tvDateHeader);
  }
}
