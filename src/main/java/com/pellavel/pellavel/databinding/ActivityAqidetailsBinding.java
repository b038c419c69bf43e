/*
 * Holds typed references to the views of the AQI details layout, including a custom
 * ArcProgressBar, plus an AQIDetailsViewModel variable, using the Android data binding runtime.
 * Instances come only from the static inflate and bind methods: the overloads without a component
 * use DataBindingUtil's default one and forward to overloads that pass
 * R.layout.activity_aqidetails to ViewDataBinding. The constructor sets every view field once; the
 * view model changes only through the subclass's setViewModel.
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
import com.pellavel.pellavel.progressbar.ArcProgressBar;
import com.pellavel.pellavel.ui.aqidetails.AQIDetailsViewModel;

public abstract class ActivityAqidetailsBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressBar arcProgressbar;

  @NonNull
  public final ImageView ivAQILevel;

  @NonNull
  public final ImageView ivHome;

  /**
   * Root view of the layout, filled by the subclass from binding slot 0.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvForecastList;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvAqiStatus;

  @NonNull
  public final TextView tvCo;

  @NonNull
  public final TextView tvPm1;

  @NonNull
  public final TextView tvPm2;

  @NonNull
  public final TextView tvSo2;

  @NonNull
  public final View view1;

  @Bindable
  protected AQIDetailsViewModel mViewModel;

  /**
   * Parameters arrive in a fixed order from the subclass; reordering them here without changing
   * the subclass would assign the wrong views, for example swapping tvPm1 and tvPm2.
   */
  protected ActivityAqidetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressBar arcProgressbar, ImageView ivAQILevel, ImageView ivHome, LinearLayout main,
      RecyclerView rvForecastList, Toolbar toolbarTop, TextView tvAqi, TextView tvAqiStatus,
      TextView tvCo, TextView tvPm1, TextView tvPm2, TextView tvSo2, View view1) {
    // The subclass passes 0 for the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgressbar = arcProgressbar;
    this.ivAQILevel = ivAQILevel;
    this.ivHome = ivHome;
    this.main = main;
    this.rvForecastList = rvForecastList;
    this.toolbarTop = toolbarTop;
    this.tvAqi = tvAqi;
    this.tvAqiStatus = tvAqiStatus;
    this.tvCo = tvCo;
    this.tvPm1 = tvPm1;
    this.tvPm2 = tvPm2;
    this.tvSo2 = tvSo2;
    this.view1 = view1;
  }

  /**
   * Implemented by the subclass; for this layout it only stores the reference.
   */
  public abstract void setViewModel(@Nullable AQIDetailsViewModel viewModel);

  @Nullable
  public AQIDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAqidetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot decides whether the tree is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAqidetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here ties this binding to R.layout.activity_aqidetails; both must stay in
    // step.
    return ViewDataBinding.<ActivityAqidetailsBinding>inflateInternal(inflater, R.layout.activity_aqidetails, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAqidetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAqidetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAqidetailsBinding>inflateInternal(inflater, R.layout.activity_aqidetails, null, false, component);
  }

  @NonNull
  public static ActivityAqidetailsBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from this layout, because the result is cast
    // to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAqidetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for the view through the runtime, keyed by this layout id.
    return (ActivityAqidetailsBinding)bind(component, view, R.layout.activity_aqidetails);
  }
}
