/*
 * Binds the seasons row layout to its single text view, behind a LinearLayout root. The inflate
 * overloads always end in bind. With only one view to check, bind throws directly instead of
 * breaking out of a labelled block.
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

public final class ListItemSeasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeasonName;

  private ListItemSeasonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSeasonName) {
    // rootView is not checked here. bind casts it before calling the constructor, and that cast
    // fails first if the type is wrong.
    this.rootView = rootView;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row with no parent, so it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent then attaches once and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeasonsBinding bind(@NonNull View rootView) {
    int id = R.id.tvSeasonName;
    TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
    if (tvSeasonName == null) {
      // Turns the numeric id into its resource name for the message. The failure surfaces as a
      // NullPointerException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or ClassCastException is thrown even though the label was
    // found.
    return new ListItemSeasonsBinding((LinearLayout) rootView, tvSeasonName);
  }
}
