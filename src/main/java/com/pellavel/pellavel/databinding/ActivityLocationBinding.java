/*
 * Declares the location screen's view handles and its view-model slot, plus the static factories
 * that create or attach to the activity_location layout. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those do the
 * work through inflateInternal or the inherited bind lookup. How mViewModel gets set is left to
 * the subclass through the abstract setViewModel, and getViewModel returns whatever was stored
 * last.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.location.LocationViewModel;

public abstract class ActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final View view1;

  /**
   * Protected so the subclass's setViewModel can write it directly; it is null until a view model
   * is set.
   */
  @Bindable
  protected LocationViewModel mViewModel;

  protected ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHome, LinearLayout main, Toolbar toolbarTop, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHome = ivHome;
    this.main = main;
    this.toolbarTop = toolbarTop;
    this.view1 = view1;
  }

  public abstract void setViewModel(@Nullable LocationViewModel viewModel);

  @Nullable
  public LocationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place getRoot() in a view tree.
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, null, false, component);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view was built from activity_location.
    return (ActivityLocationBinding)bind(component, view, R.layout.activity_location);
  }
}
