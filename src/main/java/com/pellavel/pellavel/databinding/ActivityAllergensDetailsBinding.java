/*
 * Holds typed references to the views of the allergen details layout and to an
 * AllergensDetailsViewModel variable, on top of the Android data binding runtime. Callers get an
 * instance only through the static inflate and bind methods. Each overload without a component
 * argument fills in DataBindingUtil's default component and forwards to an overload that passes
 * R.layout.activity_allergens_details to ViewDataBinding, which creates the concrete binding. The
 * view fields are final and set once in the constructor; the view model field changes only through
 * setViewModel, which the subclass implements.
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
import com.pellavel.pellavel.ui.allergens.AllergensDetailsViewModel;

public abstract class ActivityAllergensDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteAllergen;

  @NonNull
  public final ImageView ivEditAllergen;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llSeasonParent;

  /**
   * Root view of the layout: the subclass fills it from binding slot 0, the root passed to
   * mapBindings.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvBannerList;

  @NonNull
  public final RecyclerView rvSeasonList;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvAllergenName;

  @NonNull
  public final TextView tvAllergenType;

  @NonNull
  public final View view1;

  @Bindable
  protected AllergensDetailsViewModel mViewModel;

  /**
   * Receives views the subclass has already cast; parameter order must match the order in which
   * the subclass passes its slots, or fields would point at the wrong views.
   */
  protected ActivityAllergensDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteAllergen, ImageView ivEditAllergen, ImageView ivHome,
      LinearLayout llSeasonParent, LinearLayout main, RecyclerView rvBannerList,
      RecyclerView rvSeasonList, Toolbar toolbarTop, TextView tvAllergenName,
      TextView tvAllergenType, View view1) {
    // The local field count tells the runtime how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteAllergen = ivDeleteAllergen;
    this.ivEditAllergen = ivEditAllergen;
    this.ivHome = ivHome;
    this.llSeasonParent = llSeasonParent;
    this.main = main;
    this.rvBannerList = rvBannerList;
    this.rvSeasonList = rvSeasonList;
    this.toolbarTop = toolbarTop;
    this.tvAllergenName = tvAllergenName;
    this.tvAllergenType = tvAllergenType;
    this.view1 = view1;
  }

  /**
   * The subclass decides what setting the variable does; for this layout it only stores the
   * reference.
   */
  public abstract void setViewModel(@Nullable AllergensDetailsViewModel viewModel);

  @Nullable
  public AllergensDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAllergensDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot controls whether the new tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAllergensDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is tied to the layout by this id, so the class and
    // R.layout.activity_allergens_details must stay in step.
    return ViewDataBinding.<ActivityAllergensDetailsBinding>inflateInternal(inflater, R.layout.activity_allergens_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllergensDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAllergensDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAllergensDetailsBinding>inflateInternal(inflater, R.layout.activity_allergens_details, null, false, component);
  }

  @NonNull
  public static ActivityAllergensDetailsBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from this layout, since the result is cast to
    // this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAllergensDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses or creates the binding for the view through the runtime, keyed by this layout id.
    return (ActivityAllergensDetailsBinding)bind(component, view, R.layout.activity_allergens_details);
  }
}
