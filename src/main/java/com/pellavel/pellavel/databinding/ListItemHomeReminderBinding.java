/*
 * Gives typed access to the two text views of the list_item_home_reminder layout, whose root must
 * be a LinearLayout. Both inflate methods create the view tree and hand it to bind, which looks
 * each text view up by id among the root's descendants and throws with the first absent id, so
 * every instance it returns has both fields set.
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

public final class ListItemHomeReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllergenTitle;

  @NonNull
  public final TextView tvAllergenTitle1;

  private ListItemHomeReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllergenTitle, @NonNull TextView tvAllergenTitle1) {
    this.rootView = rootView;
    this.tvAllergenTitle = tvAllergenTitle;
    this.tvAllergenTitle1 = tvAllergenTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_home_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvAllergenTitle;
      TextView tvAllergenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenTitle == null) {
        break missingId;
      }

      id = R.id.tvAllergenTitle1;
      TextView tvAllergenTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAllergenTitle1 == null) {
        break missingId;
      }

      return new ListItemHomeReminderBinding((LinearLayout) rootView, tvAllergenTitle,
          tvAllergenTitle1);
    }
    // Reached only through break. id names tvAllergenTitle1 when only that view is absent, because
    // id is reassigned before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
