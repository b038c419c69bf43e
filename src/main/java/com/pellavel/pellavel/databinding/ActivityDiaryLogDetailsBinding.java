/*
 * Holds typed references to the 28 views of the diary log details layout plus a
 * DiaryLogDetailsViewModel variable, built on the Android data binding runtime. The static inflate
 * and bind methods are the only way to get an instance; those without a component argument use
 * DataBindingUtil's default one and forward to overloads that pass
 * R.layout.activity_diary_log_details to ViewDataBinding. The constructor assigns every view field
 * once, in parameter order supplied by the subclass. The view model field changes only through
 * setViewModel, which the subclass implements.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.diary_details.DiaryLogDetailsViewModel;

public abstract class ActivityDiaryLogDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final ImageView ivDeleteDiaryLog;

  @NonNull
  public final ImageView ivEditLog;

  @NonNull
  public final ImageView ivFrequentSymptoms;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLogInThisLocation;

  @NonNull
  public final ImageView ivLogStatus;

  @NonNull
  public final LinearLayout llFrequentSymptoms;

  @NonNull
  public final LinearLayout llLogInThisLocation;

  @NonNull
  public final LinearLayout llLogStatusParent;

  /**
   * Root view of the layout, supplied by the subclass.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Scroll container for the details content; the lists and text views are not reached through it
   * but held directly in their own fields.
   */
  @NonNull
  public final NestedScrollView nsvDiaryLog;

  @NonNull
  public final RelativeLayout rlLogBanner;

  @NonNull
  public final RecyclerView rvAllergenDetails;

  @NonNull
  public final RecyclerView rvDiarySymptomsList;

  @NonNull
  public final RecyclerView rvFrequentSymptomsList;

  @NonNull
  public final RecyclerView rvLogThisLocation;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvDiaryLogStatus;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvLogAddress;

  @NonNull
  public final TextView tvLogDateTime;

  @NonNull
  public final TextView tvNoAllergen;

  @NonNull
  public final TextView tvNoNotes;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvSeasons;

  @NonNull
  public final View view1;

  @Bindable
  protected DiaryLogDetailsViewModel mViewModel;

  /**
   * The subclass passes views in exactly this parameter order; with nine TextViews and four
   * RecyclerViews of the same type, a mismatch would not fail any cast but would silently wire the
   * wrong view to a field.
   */
  protected ActivityDiaryLogDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBannerImage, ImageView ivDeleteDiaryLog,
      ImageView ivEditLog, ImageView ivFrequentSymptoms, ImageView ivHome,
      ImageView ivLogInThisLocation, ImageView ivLogStatus, LinearLayout llFrequentSymptoms,
      LinearLayout llLogInThisLocation, LinearLayout llLogStatusParent, LinearLayout main,
      NestedScrollView nsvDiaryLog, RelativeLayout rlLogBanner, RecyclerView rvAllergenDetails,
      RecyclerView rvDiarySymptomsList, RecyclerView rvFrequentSymptomsList,
      RecyclerView rvLogThisLocation, Toolbar toolbarTop, TextView tvBannerContent,
      TextView tvDiaryLogStatus, TextView tvLocationName, TextView tvLogAddress,
      TextView tvLogDateTime, TextView tvNoAllergen, TextView tvNoNotes, TextView tvNotes,
      TextView tvSeasons, View view1) {
    // The local field count is the number of observable fields the runtime tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBannerImage = ivBannerImage;
    this.ivDeleteDiaryLog = ivDeleteDiaryLog;
    this.ivEditLog = ivEditLog;
    this.ivFrequentSymptoms = ivFrequentSymptoms;
    this.ivHome = ivHome;
    this.ivLogInThisLocation = ivLogInThisLocation;
    this.ivLogStatus = ivLogStatus;
    this.llFrequentSymptoms = llFrequentSymptoms;
    this.llLogInThisLocation = llLogInThisLocation;
    this.llLogStatusParent = llLogStatusParent;
    this.main = main;
    this.nsvDiaryLog = nsvDiaryLog;
    this.rlLogBanner = rlLogBanner;
    this.rvAllergenDetails = rvAllergenDetails;
    this.rvDiarySymptomsList = rvDiarySymptomsList;
    this.rvFrequentSymptomsList = rvFrequentSymptomsList;
    this.rvLogThisLocation = rvLogThisLocation;
    this.toolbarTop = toolbarTop;
    this.tvBannerContent = tvBannerContent;
    this.tvDiaryLogStatus = tvDiaryLogStatus;
    this.tvLocationName = tvLocationName;
    this.tvLogAddress = tvLogAddress;
    this.tvLogDateTime = tvLogDateTime;
    this.tvNoAllergen = tvNoAllergen;
    this.tvNoNotes = tvNoNotes;
    this.tvNotes = tvNotes;
    this.tvSeasons = tvSeasons;
    this.view1 = view1;
  }

  /**
   * Implemented by the subclass, which decides whether setting the variable also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable DiaryLogDetailsViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, which may be null.
   */
  @Nullable
  public DiaryLogDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDiaryLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot decides whether the inflated tree is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityDiaryLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id ties the class to R.layout.activity_diary_log_details; renaming or replacing
    // the layout must keep both in step.
    return ViewDataBinding.<ActivityDiaryLogDetailsBinding>inflateInternal(inflater, R.layout.activity_diary_log_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiaryLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityDiaryLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with root null and attachToRoot false.
    return ViewDataBinding.<ActivityDiaryLogDetailsBinding>inflateInternal(inflater, R.layout.activity_diary_log_details, null, false, component);
  }

  @NonNull
  public static ActivityDiaryLogDetailsBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from this layout, since the result is cast to
    // this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityDiaryLogDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses or creates the binding for the view through the runtime, keyed by this layout id.
    return (ActivityDiaryLogDetailsBinding)bind(component, view, R.layout.activity_diary_log_details);
  }
}
