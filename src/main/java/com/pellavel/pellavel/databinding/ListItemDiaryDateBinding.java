/*
 * Binds the list_item_diary_date layout, whose root LinearLayout holds one required text view for
 * the date. inflate loads the layout and calls bind, and bind can also be used on an existing view
 * of this layout.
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

public final class ListItemDiaryDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiaryDate;

  private ListItemDiaryDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiaryDate) {
    this.rootView = rootView;
    this.tvDiaryDate = tvDiaryDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiaryDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and its layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiaryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_diary_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiaryDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tvDiaryDate;
      // With only one required view, a missing tvDiaryDate is the only way to reach the throw
      // below.
      TextView tvDiaryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryDate == null) {
        break missingId;
      }

      return new ListItemDiaryDateBinding((LinearLayout) rootView, tvDiaryDate);
    }
    // Reached only by the break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
