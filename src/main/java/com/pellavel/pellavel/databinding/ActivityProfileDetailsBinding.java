/*
 * Declares typed view references and a view model slot for the profile details screen, plus static
 * entry points that create or attach a binding for the activity_profile_details layout. Each
 * inflate or bind overload without a component looks up the default component and forwards to the
 * deprecated overload that takes one. That overload calls ViewDataBinding.inflateInternal or bind
 * with the layout ID. A concrete subclass supplies setViewModel and the binding logic, while this
 * class keeps the model in mViewModel for getViewModel to return.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityProfileDetailsBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View calls are available on it; the same holds for
   * view1.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivHome;

  /**
   * Typed as CircleImageView from de.hdodenhof rather than as a platform ImageView.
   */
  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final ImageView ivProfileList;

  @NonNull
  public final ImageView ivSwitchProfile;

  @NonNull
  public final ImageView ivUpdateUser;

  @NonNull
  public final LinearLayout llAddProfile;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llLanguageSelection;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNotificationParent;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llTemperatureParent;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final RecyclerView rvLinksList;

  @NonNull
  public final RecyclerView rvProfileList;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final View view1;

  @Bindable
  protected ProfileDetailsViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks. Each
   * remaining argument must be the view for its field, in exactly this order, because several
   * share a type and a swap would still compile.
   */
  protected ActivityProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivHome, CircleImageView ivProfileImage, ImageView ivProfileList,
      ImageView ivSwitchProfile, ImageView ivUpdateUser, LinearLayout llAddProfile,
      LinearLayout llDeleteAccount, LinearLayout llFeedBack, LinearLayout llLanguageSelection,
      LinearLayout llLogout, LinearLayout llNotificationParent, LinearLayout llParent,
      LinearLayout llTemperatureParent, RelativeLayout rlProfileDetails, RecyclerView rvLinksList,
      RecyclerView rvProfileList, Toolbar toolbarTop, TextView tvTemperature, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivHome = ivHome;
    this.ivProfileImage = ivProfileImage;
    this.ivProfileList = ivProfileList;
    this.ivSwitchProfile = ivSwitchProfile;
    this.ivUpdateUser = ivUpdateUser;
    this.llAddProfile = llAddProfile;
    this.llDeleteAccount = llDeleteAccount;
    this.llFeedBack = llFeedBack;
    this.llLanguageSelection = llLanguageSelection;
    this.llLogout = llLogout;
    this.llNotificationParent = llNotificationParent;
    this.llParent = llParent;
    this.llTemperatureParent = llTemperatureParent;
    this.rlProfileDetails = rlProfileDetails;
    this.rvLinksList = rvLinksList;
    this.rvProfileList = rvProfileList;
    this.toolbarTop = toolbarTop;
    this.tvTemperature = tvTemperature;
    this.view1 = view1;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ProfileDetailsViewModel viewModel);

  @Nullable
  public ProfileDetailsViewModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileDetailsBinding>inflateInternal(inflater, R.layout.activity_profile_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the caller must place the returned root in a
    // view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileDetailsBinding>inflateInternal(inflater, R.layout.activity_profile_details, null, false, component);
  }

  @NonNull
  public static ActivityProfileDetailsBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the activity_profile_details layout ID with the view; the cast narrows the general
    // ViewDataBinding result to this type.
    return (ActivityProfileDetailsBinding)bind(component, view, R.layout.activity_profile_details);
  }
}
