/*
 * Declares the typed view holder for the home dashboard layout: a public final field per
 * identified view of fragment_home, plus a @Bindable DashboardHomeViewModel slot that a subclass
 * fills through setHomeViewModels. The static inflate and bind methods are the entry points. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads that
 * take one. Those hand the fragment_home layout id to ViewDataBinding, which builds the binding
 * and returns it cast to this type. After one of these calls, callers reach views through the
 * fields and the model through getHomeViewModels.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.pellavel.pellavel.progressbar.ArcProgressBar;
import com.pellavel.pellavel.ui.dashboard.ui.home.DashboardHomeViewModel;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setHomeViewModels has no body here; this type only holds the view references
 * and the model field.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressBar arcProgressbar;

  @NonNull
  public final CircularProgressIndicator cpiPellaVelScore;

  @NonNull
  public final ImageView ivAQILevel;

  @NonNull
  public final ImageView ivAllergenHistory;

  @NonNull
  public final ImageView ivCloseAllergenHistory;

  @NonNull
  public final ImageView ivCloseScoreSuggestion;

  @NonNull
  public final ImageView ivGetPersonalizedInfo;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final ImageView ivWeatherLevel;

  @NonNull
  public final LinearLayout llAllergenHistory;

  @NonNull
  public final LinearLayout llAqiHomeParent;

  @NonNull
  public final LinearLayout llForestFireAlert;

  @NonNull
  public final LinearLayout llGetScoreMessage;

  @NonNull
  public final LinearLayout llPollenParent;

  @NonNull
  public final LinearLayout llProfileDetails;

  @NonNull
  public final LinearLayout llWeatherParent;

  @NonNull
  public final RelativeLayout rlAllergenHistory;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final TextView tvAddAllergen;

  @NonNull
  public final TextView tvPellaVelScore;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvAqiStatus;

  @NonNull
  public final ImageView tvCloseFireAlert;

  @NonNull
  public final TextView tvCo;

  @NonNull
  public final ImageView tvEditLocation;

  @NonNull
  public final TextView tvGetScore;

  @NonNull
  public final TextView tvLocationFullAddress;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvPm1;

  @NonNull
  public final TextView tvPm2;

  @NonNull
  public final TextView tvPollenLevel;

  @NonNull
  public final TextView tvPollenStatus;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvScoreMessage;

  @NonNull
  public final TextView tvSo2;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeatherStatus;

  @NonNull
  public final TextView tvWeatherUnit;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final IndicatorView viewPagerIndicator;

  @Bindable
  protected DashboardHomeViewModel mHomeViewModels;

  /**
   * View arguments must arrive in the same order as the fields, and each is stored as given.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressBar arcProgressbar, CircularProgressIndicator cpiPellaVelScore, ImageView ivAQILevel,
      ImageView ivAllergenHistory, ImageView ivCloseAllergenHistory, ImageView ivCloseScoreSuggestion,
      ImageView ivGetPersonalizedInfo, ImageView ivNotifications, CircleImageView ivProfileImage,
      ImageView ivWeatherLevel, LinearLayout llAllergenHistory, LinearLayout llAqiHomeParent,
      LinearLayout llForestFireAlert, LinearLayout llGetScoreMessage, LinearLayout llPollenParent,
      LinearLayout llProfileDetails, LinearLayout llWeatherParent, RelativeLayout rlAllergenHistory,
      RelativeLayout rlProfileDetails, TextView tvAddAllergen, TextView tvPellaVelScore, TextView tvAqi,
      TextView tvAqiStatus, ImageView tvCloseFireAlert, TextView tvCo, ImageView tvEditLocation,
      TextView tvGetScore, TextView tvLocationFullAddress, TextView tvLocationName, TextView tvPm1, TextView tvPm2,
      TextView tvPollenLevel, TextView tvPollenStatus, TextView tvRefresh, TextView tvScoreMessage, TextView tvSo2,
      TextView tvUserName, TextView tvWeather, TextView tvWeatherStatus, TextView tvWeatherUnit, ViewPager viewPager,
      IndicatorView viewPagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgressbar = arcProgressbar;
    this.cpiPellaVelScore = cpiPellaVelScore;
    this.ivAQILevel = ivAQILevel;
    this.ivAllergenHistory = ivAllergenHistory;
    this.ivCloseAllergenHistory = ivCloseAllergenHistory;
    this.ivCloseScoreSuggestion = ivCloseScoreSuggestion;
    this.ivGetPersonalizedInfo = ivGetPersonalizedInfo;
    this.ivNotifications = ivNotifications;
    this.ivProfileImage = ivProfileImage;
    this.ivWeatherLevel = ivWeatherLevel;
    this.llAllergenHistory = llAllergenHistory;
    this.llAqiHomeParent = llAqiHomeParent;
    this.llForestFireAlert = llForestFireAlert;
    this.llGetScoreMessage = llGetScoreMessage;
    this.llPollenParent = llPollenParent;
    this.llProfileDetails = llProfileDetails;
    this.llWeatherParent = llWeatherParent;
    this.rlAllergenHistory = rlAllergenHistory;
    this.rlProfileDetails = rlProfileDetails;
    this.tvAddAllergen = tvAddAllergen;
    this.tvPellaVelScore = tvPellaVelScore;
    this.tvAqi = tvAqi;
    this.tvAqiStatus = tvAqiStatus;
    this.tvCloseFireAlert = tvCloseFireAlert;
    this.tvCo = tvCo;
    this.tvEditLocation = tvEditLocation;
    this.tvGetScore = tvGetScore;
    this.tvLocationFullAddress = tvLocationFullAddress;
    this.tvLocationName = tvLocationName;
    this.tvPm1 = tvPm1;
    this.tvPm2 = tvPm2;
    this.tvPollenLevel = tvPollenLevel;
    this.tvPollenStatus = tvPollenStatus;
    this.tvRefresh = tvRefresh;
    this.tvScoreMessage = tvScoreMessage;
    this.tvSo2 = tvSo2;
    this.tvUserName = tvUserName;
    this.tvWeather = tvWeather;
    this.tvWeatherStatus = tvWeatherStatus;
    this.tvWeatherUnit = tvWeatherUnit;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Left to the subclass, which decides how a new model reaches the views; null is permitted by
   * the annotation.
   */
  public abstract void setHomeViewModels(@Nullable DashboardHomeViewModel HomeViewModels);

  @Nullable
  public DashboardHomeViewModel getHomeViewModels() {
    return mHomeViewModels;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With root null, no parent layout
   * parameters are applied.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for fragment_home is this type or a subclass of
    // it.
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.pellavel.pellavel.R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, leaving the caller to add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.pellavel.pellavel.R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home instead of inflating a new one; the view
   * should come from that layout so the fields match it.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_home id so the binding built for that layout is returned, then cast to
    // this type.
    return (FragmentHomeBinding)bind(component, view, com.pellavel.pellavel.R.layout.fragment_home);
  }
}
