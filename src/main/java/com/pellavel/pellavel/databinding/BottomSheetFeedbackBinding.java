/*
 * Binds the feedback bottom sheet, a LinearLayout holding a submit text view, a text box, a close
 * icon and a rating bar, to typed fields. Callers get an instance from inflate or bind and read
 * the views directly; bind checks the four ids in field order and throws with the first missing
 * one, so a returned binding never holds a null view.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so the layout's view with this id may be any TextView, Button included, since
   * Button extends TextView.
   */
  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RatingBar rbFeedback;

  private BottomSheetFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btSubmit,
      @NonNull EditText etFeedBack, @NonNull ImageView ivCloseDialog,
      @NonNull RatingBar rbFeedback) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etFeedBack = etFeedBack;
    this.ivCloseDialog = ivCloseDialog;
    this.rbFeedback = rbFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, contributes only layout params here; when attachToParent is true,
    // addView does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btSubmit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etFeedBack;
      EditText etFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rbFeedback;
      // If btSubmit, etFeedBack and ivCloseDialog resolve but this lookup returns null, id is left
      // at R.id.rbFeedback and that name appears in the exception.
      RatingBar rbFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedback == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new BottomSheetFeedbackBinding((LinearLayout) rootView, btSubmit, etFeedBack,
          ivCloseDialog, rbFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
