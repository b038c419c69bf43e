/*
 * Holds a forecast row's status, date and count text views and a divider, under a LinearLayout
 * root. Both inflate methods load R.layout.list_item_aqi_forecast and pass the view to bind. bind
 * checks all four children in field order before building the holder. The fields are final and set
 * only in the private constructor.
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

public final class ListItemAqiForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAqiStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvForecastCount;

  @NonNull
  public final View vwDivider;

  private ListItemAqiForecastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAqiStatus, @NonNull TextView tvDate, @NonNull TextView tvForecastCount,
      @NonNull View vwDivider) {
    this.rootView = rootView;
    this.tvAqiStatus = tvAqiStatus;
    this.tvDate = tvDate;
    this.tvForecastCount = tvForecastCount;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAqiForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no container-based layout parameters for the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAqiForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the row is returned and attached only through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_aqi_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAqiForecastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the first absent id is reported. If tvAqiStatus and vwDivider are both missing, the
      // message names tvAqiStatus.
      id = R.id.tvAqiStatus;
      TextView tvAqiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvForecastCount;
      TextView tvForecastCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastCount == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      // The divider is typed as a plain View, so this lookup accepts whatever view type carries
      // the id.
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      return new ListItemAqiForecastBinding((LinearLayout) rootView, tvAqiStatus, tvDate,
          tvForecastCount, vwDivider);
    }
    // Turns the id into its full resource name, for example one ending in ":id/vwDivider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
