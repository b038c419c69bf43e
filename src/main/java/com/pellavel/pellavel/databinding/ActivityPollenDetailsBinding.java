/*
 * Holds final references to the pollen details screen's fifteen views and a bindable view model.
 * The views include an ArcProgressBar, a BarChart, a toolbar, a pollen type list and several level
 * and type texts. Static inflate and bind methods target R.layout.activity_pollen_details; those
 * without a component forward to the deprecated ones with DataBindingUtil's default component,
 * which call ViewDataBinding with the layout id. A subclass finds the views, passes them to the
 * protected constructor, and implements setViewModel to store the view model that getViewModel
 * reads.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.pollen_details.PollenDetailsViewModel;
import com.github.mikephil.charting.charts.BarChart;
import com.pellavel.pellavel.progressbar.ArcProgressBar;

public abstract class ActivityPollenDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressBar arcProgressbar;

  @NonNull
  public final BarChart forecastChart;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSeverityLevel;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvPollenTypes;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvGrasses;

  @NonNull
  public final TextView tvPollenLevel;

  @NonNull
  public final TextView tvPollenStatus;

  @NonNull
  public final TextView tvPollenType;

  @NonNull
  public final TextView tvPredominantPollen;

  @NonNull
  public final TextView tvTrees;

  @NonNull
  public final TextView tvWeed;

  /**
   * view1 is typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view1;

  @Bindable
  protected PollenDetailsViewModel mViewModel;

  /**
   * Seven TextViews and two ImageViews sit among the parameters, so swapping two of the same type
   * still compiles. A subclass must pass them in this exact order.
   */
  protected ActivityPollenDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressBar arcProgressbar, BarChart forecastChart, ImageView ivHome,
      ImageView ivSeverityLevel, LinearLayout main, RecyclerView rvPollenTypes, Toolbar toolbarTop,
      TextView tvGrasses, TextView tvPollenLevel, TextView tvPollenStatus, TextView tvPollenType,
      TextView tvPredominantPollen, TextView tvTrees, TextView tvWeed, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgressbar = arcProgressbar;
    this.forecastChart = forecastChart;
    this.ivHome = ivHome;
    this.ivSeverityLevel = ivSeverityLevel;
    this.main = main;
    this.rvPollenTypes = rvPollenTypes;
    this.toolbarTop = toolbarTop;
    this.tvGrasses = tvGrasses;
    this.tvPollenLevel = tvPollenLevel;
    this.tvPollenStatus = tvPollenStatus;
    this.tvPollenType = tvPollenType;
    this.tvPredominantPollen = tvPredominantPollen;
    this.tvTrees = tvTrees;
    this.tvWeed = tvWeed;
    this.view1 = view1;
  }

  public abstract void setViewModel(@Nullable PollenDetailsViewModel viewModel);

  @Nullable
  public PollenDetailsViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityPollenDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout parameters; whether the view is added to it depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPollenDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPollenDetailsBinding>inflateInternal(inflater, R.layout.activity_pollen_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPollenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPollenDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPollenDetailsBinding>inflateInternal(inflater, R.layout.activity_pollen_details, null, false, component);
  }

  public static ActivityPollenDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPollenDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_pollen_details.
    return (ActivityPollenDetailsBinding)bind(component, view, R.layout.activity_pollen_details);
  }
}
