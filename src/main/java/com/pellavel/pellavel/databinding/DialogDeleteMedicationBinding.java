/*
 * Gives typed access to the dialog_delete_medication layout: a CardView root with description,
 * title, no and yes texts. inflate builds the tree and passes its root to bind, which looks up the
 * four texts in a fixed order. A binding is returned only when every text exists; otherwise bind
 * throws with the first missing id.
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

public final class DialogDeleteMedicationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  private DialogDeleteMedicationBinding(@NonNull CardView rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvNo, @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card root itself. It is added to parent afterwards only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMedicationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is description, no, title, yes, which is not the order the views appear on
    // screen. When several are missing, the one earliest in this order is reported.
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Like the other lookups, this fails with ClassCastException rather than the missing-view
      // error if the view with this id is not a TextView.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException.
      return new DialogDeleteMedicationBinding((CardView) rootView, tvDesc, tvNo, tvTitle, tvYes);
    }
    // id still holds the last id tried, which is the missing one, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
