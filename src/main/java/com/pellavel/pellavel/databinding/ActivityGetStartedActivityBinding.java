/*
 * Declares the typed view handles for the get-started layout and the static entry points that
 * create it or attach to it. Every inflate overload ends in inflateInternal with
 * R.layout.activity_get_started_activity. Both bind overloads look up the binding for an existing
 * view under that same layout id. The overloads without a component fill in DataBindingUtil's
 * default component, and the concrete subclass supplies the views through the protected
 * constructor, which only copies them into the final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pellavel.pellavel.R;
import com.zhpan.indicator.IndicatorView;

public abstract class ActivityGetStartedActivityBinding extends ViewDataBinding {
  /**
   * Each handle is final and set once in the constructor, so it points at the same view for the
   * life of the binding.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final RelativeLayout rlGetStartedParent;

  @NonNull
  public final RelativeLayout rlSplashParent;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvGetStartedMessage;

  @NonNull
  public final TextView tvGetStartedMessage1;

  @NonNull
  public final TextView tvGetStartedMessage2;

  @NonNull
  public final TextView tvGetStartedMessage3;

  @NonNull
  public final TextView tvGetStartedMessage4;

  @NonNull
  public final TextView tvGetStartedMessage5;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final IndicatorView viewPagerIndicator;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views must arrive in exactly this
   * parameter order, because the subclass passes its slots by position and a swap of two
   * same-typed views would go undetected.
   */
  protected ActivityGetStartedActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ImageView imageView2, ImageView ivLogo,
      LinearLayout line1, LinearLayout line2, RelativeLayout rlGetStartedParent,
      RelativeLayout rlSplashParent, TextView tvCreateAccount, TextView tvGetStartedMessage,
      TextView tvGetStartedMessage1, TextView tvGetStartedMessage2, TextView tvGetStartedMessage3,
      TextView tvGetStartedMessage4, TextView tvGetStartedMessage5, TextView tvSignIn,
      ViewPager viewPager, IndicatorView viewPagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.ivLogo = ivLogo;
    this.line1 = line1;
    this.line2 = line2;
    this.rlGetStartedParent = rlGetStartedParent;
    this.rlSplashParent = rlSplashParent;
    this.tvCreateAccount = tvCreateAccount;
    this.tvGetStartedMessage = tvGetStartedMessage;
    this.tvGetStartedMessage1 = tvGetStartedMessage1;
    this.tvGetStartedMessage2 = tvGetStartedMessage2;
    this.tvGetStartedMessage3 = tvGetStartedMessage3;
    this.tvGetStartedMessage4 = tvGetStartedMessage4;
    this.tvGetStartedMessage5 = tvGetStartedMessage5;
    this.tvSignIn = tvSignIn;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Delegates to the four-argument form with the default component, so callers need not pass one.
   */
  @NonNull
  public static ActivityGetStartedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetStartedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetStartedActivityBinding>inflateInternal(inflater, R.layout.activity_get_started_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static ActivityGetStartedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetStartedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGetStartedActivityBinding>inflateInternal(inflater, R.layout.activity_get_started_activity, null, false, component);
  }

  /**
   * Does not inflate; it returns a binding for a view already inflated from
   * activity_get_started_activity.
   */
  @NonNull
  public static ActivityGetStartedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetStartedActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view was built for this layout id.
    return (ActivityGetStartedActivityBinding)bind(component, view, R.layout.activity_get_started_activity);
  }
}
