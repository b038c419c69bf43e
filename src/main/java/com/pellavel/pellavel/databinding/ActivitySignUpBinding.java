/*
 * Declares typed handles for the sign-up layout's views and its view model, plus the static ways
 * to get a binding for R.layout.activity_sign_up. Each view field is final and set once by the
 * constructor, which a subclass calls with views already looked up from the inflated layout. The
 * inflate overloads create the layout and the binding together, while bind wraps a view that was
 * inflated elsewhere. The overloads without a component fill in DataBindingUtil's default
 * component. setViewModel is left to the subclass, and getViewModel returns whatever it last
 * stored.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.signup.SignUpViewModel;

public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final LinearLayout ivGoogleSignIn;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSignInMethod;

  @NonNull
  public final LinearLayout llCountryCodeSelection;

  @NonNull
  public final LinearLayout llEmailFields;

  @NonNull
  public final LinearLayout llMobileNumberFields;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvContinueEmail;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignUpMessage;

  /**
   * Written only through the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * The parameters are in name order, not layout order. A subclass must pass its views in exactly
   * this order: several share a type, so a swap would still compile and bind the wrong view.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmailAddress, EditText etMobileNumber, EditText etUserName,
      ImageView ivCountryFlag, LinearLayout ivGoogleSignIn, ImageView ivHome,
      ImageView ivSignInMethod, LinearLayout llCountryCodeSelection, LinearLayout llEmailFields,
      LinearLayout llMobileNumberFields, TextView tvContinue, TextView tvContinueEmail,
      TextView tvCountryCode, TextView tvSignIn, TextView tvSignUpMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailAddress = etEmailAddress;
    this.etMobileNumber = etMobileNumber;
    this.etUserName = etUserName;
    this.ivCountryFlag = ivCountryFlag;
    this.ivGoogleSignIn = ivGoogleSignIn;
    this.ivHome = ivHome;
    this.ivSignInMethod = ivSignInMethod;
    this.llCountryCodeSelection = llCountryCodeSelection;
    this.llEmailFields = llEmailFields;
    this.llMobileNumberFields = llMobileNumberFields;
    this.tvContinue = tvContinue;
    this.tvContinueEmail = tvContinueEmail;
    this.tvCountryCode = tvCountryCode;
    this.tvSignIn = tvSignIn;
    this.tvSignUpMessage = tvSignUpMessage;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach return the root view detached, with no layout parameters
    // taken from a parent.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_sign_up layout, and the result is cast to this
    // type.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
