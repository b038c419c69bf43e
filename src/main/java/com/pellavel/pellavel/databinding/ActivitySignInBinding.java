/*
 * Declares typed references to the sign-in screen's views, among them the email and mobile number
 * input fields, a slot for a SignInViewModel, and static factories for the activity_sign_in
 * layout. Each inflate or bind overload without a component fetches the default component and
 * delegates to the deprecated overload, which calls ViewDataBinding.inflateInternal or bind with
 * the layout ID. A subclass implements setViewModel, and getViewModel returns whatever that
 * subclass stored in mViewModel.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.signin.SignInViewModel;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  /**
   * Editable input fields whose text callers read directly; nothing in this class binds them to
   * the view model.
   */
  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final ImageView ivCountryFlag;

  /**
   * Held as a LinearLayout, not an ImageView, so callers must treat it as a container.
   */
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
  public final LinearLayout llSignUp;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvContinueEmail;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvSignInMessage;

  /**
   * Typed as a plain View, so only generic View calls apply to it.
   */
  @NonNull
  public final View view1;

  /**
   * Stays null until a subclass stores a model through setViewModel.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * Arguments must follow the field order. Swapping two views of the same type, such as the two
   * EditText fields, would compile but attach the wrong widget.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmailAddress, EditText etMobileNumber, ImageView ivCountryFlag,
      LinearLayout ivGoogleSignIn, ImageView ivHome, ImageView ivSignInMethod,
      LinearLayout llCountryCodeSelection, LinearLayout llEmailFields,
      LinearLayout llMobileNumberFields, LinearLayout llSignUp, Toolbar toolbarTop,
      TextView tvContinue, TextView tvContinueEmail, TextView tvCountryCode, TextView tvSignInMessage,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailAddress = etEmailAddress;
    this.etMobileNumber = etMobileNumber;
    this.ivCountryFlag = ivCountryFlag;
    this.ivGoogleSignIn = ivGoogleSignIn;
    this.ivHome = ivHome;
    this.ivSignInMethod = ivSignInMethod;
    this.llCountryCodeSelection = llCountryCodeSelection;
    this.llEmailFields = llEmailFields;
    this.llMobileNumberFields = llMobileNumberFields;
    this.llSignUp = llSignUp;
    this.toolbarTop = toolbarTop;
    this.tvContinue = tvContinue;
    this.tvContinueEmail = tvContinueEmail;
    this.tvCountryCode = tvCountryCode;
    this.tvSignInMessage = tvSignInMessage;
    this.view1 = view1;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the caller must add the returned root to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the activity_sign_in layout ID with the view; the cast narrows the general result to
    // this type.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
