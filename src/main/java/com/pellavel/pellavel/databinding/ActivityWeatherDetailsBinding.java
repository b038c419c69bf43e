/*
 * Declares the typed handle for the weather-details layout. It exposes a toolbar, the
 * current-conditions labels and icon, a forecast RecyclerView and the root LinearLayout as final
 * fields, along with a nullable WeatherDetailsViewModel slot. Instances come only from the static
 * inflate and bind methods, which pass R.layout.activity_weather_details to ViewDataBinding. The
 * concrete subclass decides what setViewModel does.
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
import com.pellavel.pellavel.ui.weather_details.WeatherDetailsViewModel;

/**
 * Abstract because setViewModel is declared without a body; the subclass passes all sixteen views
 * to the constructor below.
 */
public abstract class ActivityWeatherDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivWeatherLevel;

  @NonNull
  public final LinearLayout llWeatherParent;

  /**
   * Unlike the other views, main is the layout root: ActivityWeatherDetailsBindingImpl fills it
   * from array slot 0.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The forecast list view only; its adapter and layout manager are not set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView rvForecastList;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeatherHumidity;

  @NonNull
  public final TextView tvWeatherIndex;

  @NonNull
  public final TextView tvWeatherPressure;

  @NonNull
  public final TextView tvWeatherRain;

  @NonNull
  public final TextView tvWeatherStatus;

  @NonNull
  public final TextView tvWeatherUnit;

  @NonNull
  public final TextView tvWeatherVisibilty;

  @NonNull
  public final TextView tvWeatherWind;

  @NonNull
  public final View view1;

  /**
   * Starts null and changes only through the subclass's setViewModel, which writes this protected
   * field directly.
   */
  @Bindable
  protected WeatherDetailsViewModel mViewModel;

  /**
   * Stores each resolved view in its final field. The order of parameters here is the order the
   * subclass must follow when passing array slots, so the two must change together.
   */
  protected ActivityWeatherDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHome, ImageView ivWeatherLevel, LinearLayout llWeatherParent,
      LinearLayout main, RecyclerView rvForecastList, Toolbar toolbarTop, TextView tvWeather,
      TextView tvWeatherHumidity, TextView tvWeatherIndex, TextView tvWeatherPressure,
      TextView tvWeatherRain, TextView tvWeatherStatus, TextView tvWeatherUnit,
      TextView tvWeatherVisibilty, TextView tvWeatherWind, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHome = ivHome;
    this.ivWeatherLevel = ivWeatherLevel;
    this.llWeatherParent = llWeatherParent;
    this.main = main;
    this.rvForecastList = rvForecastList;
    this.toolbarTop = toolbarTop;
    this.tvWeather = tvWeather;
    this.tvWeatherHumidity = tvWeatherHumidity;
    this.tvWeatherIndex = tvWeatherIndex;
    this.tvWeatherPressure = tvWeatherPressure;
    this.tvWeatherRain = tvWeatherRain;
    this.tvWeatherStatus = tvWeatherStatus;
    this.tvWeatherUnit = tvWeatherUnit;
    this.tvWeatherVisibilty = tvWeatherVisibilty;
    this.tvWeatherWind = tvWeatherWind;
    this.view1 = view1;
  }

  /**
   * Returns the last model stored, or null if none has been set yet.
   */
  @Nullable
  public WeatherDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WeatherDetailsViewModel viewModel);

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityWeatherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_weather_details through ViewDataBinding and types the result with
    // the explicit type argument.
    return ViewDataBinding.<ActivityWeatherDetailsBinding>inflateInternal(inflater, R.layout.activity_weather_details, parent, attachToParent, component);
  }

  /**
   * With no parent given, the overload below passes null and false, so the root is inflated
   * detached and its layout params are not resolved against a container.
   */
  @NonNull
  public static ActivityWeatherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherDetailsBinding>inflateInternal(inflater, R.layout.activity_weather_details, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it uses the default component and creates no new
   * views.
   */
  public static ActivityWeatherDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for view by R.layout.activity_weather_details and casts it to this type.
    return (ActivityWeatherDetailsBinding)bind(component, view, R.layout.activity_weather_details);
  }
}
