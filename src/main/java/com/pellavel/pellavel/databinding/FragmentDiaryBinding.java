/*
 * Declares the views of the fragment_diary layout as public final fields, among them a calendar, a
 * combined chart, two lists, a view pager with its indicator, and month, week and year labels. It
 * also declares one bindable variable for the diary view model. A concrete subclass assigns the
 * fields from the inflated tree and implements the setter that applies the bound expressions. The
 * static factories inflate or bind that layout through ViewDataBinding, using the default
 * DataBindingUtil component unless a deprecated overload is given one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.materialcalendarview.CalendarView;
import com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryViewModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentDiaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  /**
   * The calendar widget from the app's own materialcalendarview package, not a platform
   * CalendarView.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * A CombinedChart from the MPAndroidChart library, which can draw several chart types on shared
   * axes.
   */
  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final ImageView ivMonthly;

  @NonNull
  public final ImageView ivPollenLevels;

  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final ImageView ivWeekly;

  @NonNull
  public final LinearLayout llDiaryMonthly;

  @NonNull
  public final LinearLayout llEmptyDiary;

  @NonNull
  public final LinearLayout llProfileDetails;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final RecyclerView rvDiaryDayList;

  @NonNull
  public final RecyclerView rvDiaryLogList;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPollenMonth;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Indicator for viewPager. The two fields are separate objects, so any link between them is made
   * outside this class.
   */
  @NonNull
  public final IndicatorView viewPagerIndicator;

  /**
   * The view model last given to setDairyViewModels, named as it stands. It stays null until that
   * setter is called.
   */
  @Bindable
  protected DiaryViewModel mDairyViewModels;

  /**
   * The views are passed in the declaration order of the fields below. _localFieldCount tells the
   * base class how many observable values the subclass tracks.
   */
  protected FragmentDiaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, CalendarView calendarView, CombinedChart combinedChart, ImageView ivMonthly,
      ImageView ivPollenLevels, CircleImageView ivProfileImage, ImageView ivWeekly,
      LinearLayout llDiaryMonthly, LinearLayout llEmptyDiary, LinearLayout llProfileDetails,
      RelativeLayout rlHeader, RelativeLayout rlProfileDetails, RecyclerView rvDiaryDayList,
      RecyclerView rvDiaryLogList, TextView tvMonth, TextView tvPollenMonth, TextView tvWeek,
      TextView tvYear, ViewPager viewPager, IndicatorView viewPagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.calendarView = calendarView;
    this.combinedChart = combinedChart;
    this.ivMonthly = ivMonthly;
    this.ivPollenLevels = ivPollenLevels;
    this.ivProfileImage = ivProfileImage;
    this.ivWeekly = ivWeekly;
    this.llDiaryMonthly = llDiaryMonthly;
    this.llEmptyDiary = llEmptyDiary;
    this.llProfileDetails = llProfileDetails;
    this.rlHeader = rlHeader;
    this.rlProfileDetails = rlProfileDetails;
    this.rvDiaryDayList = rvDiaryDayList;
    this.rvDiaryLogList = rvDiaryLogList;
    this.tvMonth = tvMonth;
    this.tvPollenMonth = tvPollenMonth;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Subclasses store the model and schedule a rebind, so views update on the next binding pass.
   */
  public abstract void setDairyViewModels(@Nullable DiaryViewModel dairyViewModels);

  @Nullable
  public DiaryViewModel getDairyViewModels() {
    // Returns the stored model without triggering any binding.
    return mDairyViewModels;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The four-argument form it calls is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_diary into root, attaching it when attachToRoot is true,
    // and returns the binding registered for that layout id.
    return ViewDataBinding.<FragmentDiaryBinding>inflateInternal(inflater, R.layout.fragment_diary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, so the caller must place getRoot() into a container.
    return ViewDataBinding.<FragmentDiaryBinding>inflateInternal(inflater, R.layout.fragment_diary, null, false, component);
  }

  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_diary tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for fragment_diary on this view. The cast requires it to be
    // a FragmentDiaryBinding.
    return (FragmentDiaryBinding)bind(component, view, R.layout.fragment_diary);
  }
}
