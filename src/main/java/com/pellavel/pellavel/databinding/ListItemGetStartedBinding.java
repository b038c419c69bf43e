/*
 * Binds the list_item_get_started layout: an image, two line containers, three RelativeLayout
 * sections and seven text views, along with the root. bind checks thirteen ids one after another
 * and reuses the root for llNasalGuardBanner instead of looking it up, so that field and getRoot()
 * return the same LinearLayout. Any failed check skips the remaining lookups and ends in a
 * NullPointerException naming the id. A complete set is passed in one call to the private
 * constructor, in the same order as the fields.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemGetStartedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGetStartedImage;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout llNasalGuardBanner;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView tvGetStartedContent;

  @NonNull
  public final TextView tvGetStartedMessage;

  @NonNull
  public final TextView tvGetStartedMessage1;

  @NonNull
  public final TextView tvGetStartedMessage2;

  @NonNull
  public final TextView tvGetStartedMessage3;

  @NonNull
  public final TextView tvGetStartedMessage4;

  @NonNull
  public final TextView tvGetStartedMessage5;

  /**
   * The argument order must match the order in which bind passes its locals. Neighbouring
   * parameters share types, so swapping two TextViews or two RelativeLayouts would still compile.
   */
  private ListItemGetStartedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGetStartedImage, @NonNull LinearLayout line1,
      @NonNull LinearLayout line2, @NonNull LinearLayout llNasalGuardBanner,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull TextView tvGetStartedContent, @NonNull TextView tvGetStartedMessage,
      @NonNull TextView tvGetStartedMessage1, @NonNull TextView tvGetStartedMessage2,
      @NonNull TextView tvGetStartedMessage3, @NonNull TextView tvGetStartedMessage4,
      @NonNull TextView tvGetStartedMessage5) {
    this.rootView = rootView;
    this.ivGetStartedImage = ivGetStartedImage;
    this.line1 = line1;
    this.line2 = line2;
    this.llNasalGuardBanner = llNasalGuardBanner;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.tvGetStartedContent = tvGetStartedContent;
    this.tvGetStartedMessage = tvGetStartedMessage;
    this.tvGetStartedMessage1 = tvGetStartedMessage1;
    this.tvGetStartedMessage2 = tvGetStartedMessage2;
    this.tvGetStartedMessage3 = tvGetStartedMessage3;
    this.tvGetStartedMessage4 = tvGetStartedMessage4;
    this.tvGetStartedMessage5 = tvGetStartedMessage5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build LayoutParams from the root's layout_ attributes.
    // Attaching is left to the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGetStartedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing the error names the earliest,
      // for example line1 before tvGetStartedMessage5.
      id = R.id.ivGetStartedImage;
      ImageView ivGetStartedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGetStartedImage == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The banner field is the root itself. This cast sits between the line2 and rl_1 checks, so
      // a root that is not a LinearLayout but has a valid image and lines fails here with a
      // ClassCastException.
      LinearLayout llNasalGuardBanner = (LinearLayout) rootView;

      // The id entry uses an underscore (rl_1) while the field drops it (rl1), and the error
      // message shows the underscore form.
      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      // The text views follow the layout containers, and from here on each of the seven text views
      // is required.
      id = R.id.tvGetStartedContent;
      TextView tvGetStartedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedContent == null) {
        break missingId;
      }

      id = R.id.tvGetStartedMessage;
      TextView tvGetStartedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedMessage == null) {
        break missingId;
      }

      id = R.id.tvGetStartedMessage1;
      TextView tvGetStartedMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedMessage1 == null) {
        break missingId;
      }

      id = R.id.tvGetStartedMessage2;
      TextView tvGetStartedMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedMessage2 == null) {
        break missingId;
      }

      id = R.id.tvGetStartedMessage3;
      TextView tvGetStartedMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedMessage3 == null) {
        break missingId;
      }

      id = R.id.tvGetStartedMessage4;
      TextView tvGetStartedMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedMessage4 == null) {
        break missingId;
      }

      // This is the last required view: passing this check means all thirteen lookups succeeded.
      id = R.id.tvGetStartedMessage5;
      TextView tvGetStartedMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartedMessage5 == null) {
        break missingId;
      }

      // Every argument is non-null here, which keeps the @NonNull promise on the public fields.
      return new ListItemGetStartedBinding((LinearLayout) rootView, ivGetStartedImage, line1, line2,
          llNasalGuardBanner, rl1, rl2, rl3, tvGetStartedContent, tvGetStartedMessage,
          tvGetStartedMessage1, tvGetStartedMessage2, tvGetStartedMessage3, tvGetStartedMessage4,
          tvGetStartedMessage5);
    }
    // getResourceName returns the full package:type/entry name, so a missing rl_2 shows up as an
    // entry ending in id/rl_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
