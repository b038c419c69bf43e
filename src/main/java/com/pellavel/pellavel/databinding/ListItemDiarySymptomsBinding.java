/*
 * Binds the list_item_diary_symptoms layout, exposing its root LinearLayout and one required text
 * view. The flow is inflate, then bind, then the private constructor. A missing text view stops it
 * with a NullPointerException that names the id.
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

public final class ListItemDiarySymptomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSymptoms;

  private ListItemDiarySymptomsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSymptoms) {
    this.rootView = rootView;
    this.tvSymptoms = tvSymptoms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiarySymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiarySymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. When attachToParent is true the caller must pass a
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.list_item_diary_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiarySymptomsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tvSymptoms;
      TextView tvSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptoms == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing tvSymptoms is reported even when the root is
      // not a LinearLayout.
      return new ListItemDiarySymptomsBinding((LinearLayout) rootView, tvSymptoms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example one ending in
    // id/tvSymptoms.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
