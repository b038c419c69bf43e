/*
 * Declares the typed view references and the treatment view-model variable for the
 * fragment_treatment layout. It also provides static factories that either inflate that layout or
 * attach to a view already inflated from it. Each factory returns the concrete binding created for
 * R.layout.fragment_treatment. That subclass implements setTreatmentViewModels and decides how the
 * model reaches the views.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.materialcalendarview.CalendarView;
import com.pellavel.pellavel.ui.dashboard.ui.treatment.DashboardTreatmentViewModel;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every view field is final and non-null. The values come once from the subclass constructor,
 * which finds them in the inflated layout.
 */
public abstract class FragmentTreatmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivMonthly;

  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final ImageView ivWeekly;

  @NonNull
  public final RelativeLayout llNasalGuardBanner;

  @NonNull
  public final LinearLayout llProfileDetails;

  @NonNull
  public final LinearLayout llTreatmentMonthly;

  @NonNull
  public final RelativeLayout rlEnableNasalGuard;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final RecyclerView rvDosageList;

  @NonNull
  public final RecyclerView rvTreatmentDayList;

  @NonNull
  public final SwitchCompat scNotificationStatus;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final IndicatorView viewPagerIndicator;

  @Bindable
  protected DashboardTreatmentViewModel mTreatmentViewModels;

  /**
   * _localFieldCount sizes the table of observed fields the subclass registers. The view arguments
   * must arrive in exactly this order, because each is assigned by position.
   */
  protected FragmentTreatmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, CalendarView calendarView, ImageView ivMonthly,
      CircleImageView ivProfileImage, ImageView ivWeekly, RelativeLayout llNasalGuardBanner,
      LinearLayout llProfileDetails, LinearLayout llTreatmentMonthly,
      RelativeLayout rlEnableNasalGuard, RelativeLayout rlHeader, RelativeLayout rlProfileDetails,
      RecyclerView rvDosageList, RecyclerView rvTreatmentDayList, SwitchCompat scNotificationStatus,
      TextView tvMonth, ViewPager viewPager, IndicatorView viewPagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.calendarView = calendarView;
    this.ivMonthly = ivMonthly;
    this.ivProfileImage = ivProfileImage;
    this.ivWeekly = ivWeekly;
    this.llNasalGuardBanner = llNasalGuardBanner;
    this.llProfileDetails = llProfileDetails;
    this.llTreatmentMonthly = llTreatmentMonthly;
    this.rlEnableNasalGuard = rlEnableNasalGuard;
    this.rlHeader = rlHeader;
    this.rlProfileDetails = rlProfileDetails;
    this.rvDosageList = rvDosageList;
    this.rvTreatmentDayList = rvTreatmentDayList;
    this.scNotificationStatus = scNotificationStatus;
    this.tvMonth = tvMonth;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind. Null is
   * accepted and clears the bound values.
   */
  public abstract void setTreatmentViewModels(
      @Nullable DashboardTreatmentViewModel treatmentViewModels);

  @Nullable
  public DashboardTreatmentViewModel getTreatmentViewModels() {
    return mTreatmentViewModels;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, attachToParent true adds the
   * inflated root to parent.
   */
  @NonNull
  public static FragmentTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller supplies the binding component, typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTreatmentBinding>inflateInternal(inflater, R.layout.fragment_treatment, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static FragmentTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No-parent variant with an explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTreatmentBinding>inflateInternal(inflater, R.layout.fragment_treatment, null, false, component);
  }

  /**
   * view must already be the root of an inflated fragment_treatment layout; the default component
   * is used.
   */
  public static FragmentTreatmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTreatmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.fragment_treatment being a
    // FragmentTreatmentBinding.
    return (FragmentTreatmentBinding)bind(component, view, R.layout.fragment_treatment);
  }
}
