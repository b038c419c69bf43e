/*
 * Wraps the list_item_home_weather_forecast layout, which has one image and four text views under
 * a LinearLayout root. Views come in through inflate, which inflates without attaching, adds the
 * result to the parent if asked, and then calls bind, or through bind alone for a view inflated
 * elsewhere. bind checks the five ids in a fixed order and throws NullPointerException naming the
 * first one it cannot find, so no field of a returned object is null.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemHomeWeatherForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivForecastStatus;

  @NonNull
  public final TextView tvForecastStatus;

  @NonNull
  public final TextView tvWeatherDate;

  @NonNull
  public final TextView tvWeatherHigh;

  @NonNull
  public final TextView tvWeatherLow;

  private ListItemHomeWeatherForecastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivForecastStatus, @NonNull TextView tvForecastStatus,
      @NonNull TextView tvWeatherDate, @NonNull TextView tvWeatherHigh,
      @NonNull TextView tvWeatherLow) {
    this.rootView = rootView;
    this.ivForecastStatus = ivForecastStatus;
    this.tvForecastStatus = tvForecastStatus;
    this.tvWeatherDate = tvWeatherDate;
    this.tvWeatherHigh = tvWeatherHigh;
    this.tvWeatherLow = tvWeatherLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_home_weather_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout with the five child ids beneath it; the cast in
   * the return throws ClassCastException for any other root type.
   */
  @NonNull
  public static ListItemHomeWeatherForecastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order: ivForecastStatus, tvForecastStatus, tvWeatherDate, tvWeatherHigh,
    // tvWeatherLow. That order decides which id the exception reports.
    missingId: {
      id = R.id.ivForecastStatus;
      ImageView ivForecastStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivForecastStatus == null) {
        break missingId;
      }

      id = R.id.tvForecastStatus;
      TextView tvForecastStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastStatus == null) {
        break missingId;
      }

      id = R.id.tvWeatherDate;
      TextView tvWeatherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDate == null) {
        break missingId;
      }

      id = R.id.tvWeatherHigh;
      TextView tvWeatherHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHigh == null) {
        break missingId;
      }

      id = R.id.tvWeatherLow;
      TextView tvWeatherLow = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherLow == null) {
        break missingId;
      }

      return new ListItemHomeWeatherForecastBinding((LinearLayout) rootView, ivForecastStatus,
          tvForecastStatus, tvWeatherDate, tvWeatherHigh, tvWeatherLow);
    }
    // Example: if both tvWeatherHigh and tvWeatherLow are absent, only tvWeatherHigh is reported,
    // because the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
