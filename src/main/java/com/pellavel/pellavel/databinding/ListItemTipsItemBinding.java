/*
 * Binds the list_item_tips_item layout, whose LinearLayout root holds a single text view for one
 * tip; inflate builds the tree and hands it to bind, which fails if that text view is absent.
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

public final class ListItemTipsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  private ListItemTipsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards keeps the returned view the item root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.list_item_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTipsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ListItemTipsItemBinding((LinearLayout) rootView, tvTips);
    }
    // Reached only when the tvTips lookup returned null; the resource name of that id, ending in
    // id/tvTips, forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
