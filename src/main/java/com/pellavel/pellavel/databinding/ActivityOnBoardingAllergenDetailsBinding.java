/*
 * Holds final references to the allergen details screen's home icon, profile allergen list and two
 * proceed texts, plus a bindable view model. It gives static ways to inflate or bind
 * R.layout.activity_on_boarding_allergen_details. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding with the layout id. A subclass supplies the views through the protected
 * constructor and decides in setViewModel how mViewModel is stored.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.onboarding_allergen_details.OnBoardingAllergenDetailsViewModel;

public abstract class ActivityOnBoardingAllergenDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final RecyclerView rvProfileAllergen;

  @NonNull
  public final TextView tvProceed;

  @NonNull
  public final TextView tvSkipAndProceed;

  @Bindable
  protected OnBoardingAllergenDetailsViewModel mViewModel;

  /**
   * The four views arrive in the order home icon, list, proceed, skip. A subclass must keep
   * exactly this order: the two TextViews could be swapped without a compile error.
   */
  protected ActivityOnBoardingAllergenDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHome, RecyclerView rvProfileAllergen, TextView tvProceed,
      TextView tvSkipAndProceed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHome = ivHome;
    this.rvProfileAllergen = rvProfileAllergen;
    this.tvProceed = tvProceed;
    this.tvSkipAndProceed = tvSkipAndProceed;
  }

  public abstract void setViewModel(@Nullable OnBoardingAllergenDetailsViewModel viewModel);

  @Nullable
  public OnBoardingAllergenDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOnBoardingAllergenDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The caller gives a parent for layout parameters and still chooses, through attachToRoot,
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnBoardingAllergenDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnBoardingAllergenDetailsBinding>inflateInternal(inflater, R.layout.activity_on_boarding_allergen_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnBoardingAllergenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnBoardingAllergenDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnBoardingAllergenDetailsBinding>inflateInternal(inflater, R.layout.activity_on_boarding_allergen_details, null, false, component);
  }

  public static ActivityOnBoardingAllergenDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnBoardingAllergenDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from the allergen details layout rather than inflating one.
    return (ActivityOnBoardingAllergenDetailsBinding)bind(component, view, R.layout.activity_on_boarding_allergen_details);
  }
}
