/*
 * Holds direct references to the "no" and "yes" text views inside the CardView root of the
 * dialog_delete_treatment layout, so callers can use them without looking them up by id. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind finds
 * each child in a fixed order and stops at the first one that is missing. It can also be called on
 * a view tree that was inflated somewhere else.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class DialogDeleteTreatmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private DialogDeleteTreatmentBinding(@NonNull CardView rootView, @NonNull TextView tvNo,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the layout params be computed from it. Attaching is always done
    // separately below, so the view handed to bind is the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_delete_treatment, parent, false);
    // A caller that passes true must also pass a non-null parent, because the parent is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteTreatmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView. Binding any other kind of root
      // throws ClassCastException.
      return new DialogDeleteTreatmentBinding((CardView) rootView, tvNo, tvYes);
    }
    // id still holds the child that failed, so the message names that view's resource, for example
    // the tvYes entry when only tvNo was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
