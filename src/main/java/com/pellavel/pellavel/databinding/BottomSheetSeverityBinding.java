/*
 * Gives typed access to the root RelativeLayout and eleven child views of the
 * bottom_sheet_severity layout, so callers read fields instead of looking views up by id. Both
 * inflate overloads inflate the layout and pass its root to bind, and bind can also wrap a root
 * inflated elsewhere. bind looks up each required child in a fixed order and either returns an
 * instance with every field set or throws, naming the first id it could not find. The private
 * constructor is reached only from bind, and all fields are final, so an instance keeps the views
 * found at bind time.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class BottomSheetSeverityBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast that bind applies to the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView cSeverityScale;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivSeverityInfo;

  @NonNull
  public final LinearLayout llSymptomsParent;

  @NonNull
  public final LinearProgressIndicator lpiSymptomsProgress;

  @NonNull
  public final TextView tvSeverityCounter;

  @NonNull
  public final TextView tvSeverityInfoDesc;

  @NonNull
  public final TextView tvSeverityInfoTitle;

  @NonNull
  public final TextView tvSeverityNext;

  @NonNull
  public final TextView tvSeverityPrevious;

  @NonNull
  public final TextView tvSeverityStep;

  private BottomSheetSeverityBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView cSeverityScale, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivSeverityInfo, @NonNull LinearLayout llSymptomsParent,
      @NonNull LinearProgressIndicator lpiSymptomsProgress,
      @NonNull TextView tvSeverityCounter, @NonNull TextView tvSeverityInfoDesc,
      @NonNull TextView tvSeverityInfoTitle, @NonNull TextView tvSeverityNext,
      @NonNull TextView tvSeverityPrevious, @NonNull TextView tvSeverityStep) {
    this.rootView = rootView;
    this.cSeverityScale = cSeverityScale;
    this.ivCloseDialog = ivCloseDialog;
    this.ivSeverityInfo = ivSeverityInfo;
    this.llSymptomsParent = llSymptomsParent;
    this.lpiSymptomsProgress = lpiSymptomsProgress;
    this.tvSeverityCounter = tvSeverityCounter;
    this.tvSeverityInfoDesc = tvSeverityInfoDesc;
    this.tvSeverityInfoTitle = tvSeverityInfoTitle;
    this.tvSeverityNext = tvSeverityNext;
    this.tvSeverityPrevious = tvSeverityPrevious;
    this.tvSeverityStep = tvSeverityStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSeverityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSeverityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the layout root that bind needs. Passing parent still lets the root's layout
    // params be built for that parent.
    View root = inflater.inflate(R.layout.bottom_sheet_severity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so that combination needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSeverityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cSeverityScale;
      ComposeView cSeverityScale = ViewBindings.findChildViewById(rootView, id);
      if (cSeverityScale == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      // id always holds the id just tried, so if cSeverityScale is found but ivCloseDialog is not,
      // the break leaves id equal to R.id.ivCloseDialog and the remaining lookups never run.
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ivSeverityInfo;
      ImageView ivSeverityInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeverityInfo == null) {
        break missingId;
      }

      id = R.id.llSymptomsParent;
      LinearLayout llSymptomsParent = ViewBindings.findChildViewById(rootView, id);
      if (llSymptomsParent == null) {
        break missingId;
      }

      id = R.id.lpiSymptomsProgress;
      LinearProgressIndicator lpiSymptomsProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiSymptomsProgress == null) {
        break missingId;
      }

      id = R.id.tvSeverityCounter;
      TextView tvSeverityCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverityCounter == null) {
        break missingId;
      }

      id = R.id.tvSeverityInfoDesc;
      TextView tvSeverityInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverityInfoDesc == null) {
        break missingId;
      }

      id = R.id.tvSeverityInfoTitle;
      TextView tvSeverityInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverityInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvSeverityNext;
      TextView tvSeverityNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverityNext == null) {
        break missingId;
      }

      id = R.id.tvSeverityPrevious;
      TextView tvSeverityPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverityPrevious == null) {
        break missingId;
      }

      id = R.id.tvSeverityStep;
      TextView tvSeverityStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverityStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout, even after
      // every child was found.
      return new BottomSheetSeverityBinding((RelativeLayout) rootView, cSeverityScale,
          ivCloseDialog, ivSeverityInfo, llSymptomsParent, lpiSymptomsProgress, tvSeverityCounter,
          tvSeverityInfoDesc, tvSeverityInfoTitle, tvSeverityNext, tvSeverityPrevious,
          tvSeverityStep);
    }
    // Reached only through a break, so id is the first absent view; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
