/*
 * Wraps a row that holds one checkbox under a LinearLayout root. Both inflate methods load
 * R.layout.list_item_delete_account and pass the view to bind. bind looks up the checkbox and
 * reuses the root as llCheckBoxParent.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final LinearLayout llCheckBoxParent;

  private ListItemDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbStatus,
      @NonNull LinearLayout llCheckBoxParent) {
    this.rootView = rootView;
    this.cbStatus = cbStatus;
    this.llCheckBoxParent = llCheckBoxParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the row detached, with its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row rather than the parent because attachToRoot is false. addView attaches it
    // only when asked and fails if parent is null.
    View root = inflater.inflate(R.layout.list_item_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checkbox is the only child looked up, so it is the only id this method can report as
      // missing.
      id = R.id.cbStatus;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      // llCheckBoxParent is the same object as rootView. The root is cast rather than searched
      // for, because lookups only cover views below it.
      LinearLayout llCheckBoxParent = (LinearLayout) rootView;

      return new ListItemDeleteAccountBinding((LinearLayout) rootView, cbStatus, llCheckBoxParent);
    }
    // Names the missing checkbox by its full resource name, ending in ":id/cbStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
