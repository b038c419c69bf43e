/*
 * Declares the typed handle for the OTP verification screen's layout: one final field per view
 * that has an id, plus a nullable VerifyOTPViewModel slot marked @Bindable. Callers get an
 * instance only through the static inflate and bind methods. Those methods pass
 * R.layout.activity_verify_otp to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass resolves the views and supplies the body of setViewModel.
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

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.verifyotp.VerifyOTPViewModel;
import com.otpview.OTPTextView;

/**
 * Abstract because setViewModel has no body here, so a subclass must provide it; every view field
 * is final and assigned exactly once, in the constructor.
 */
public abstract class ActivityVerifyOtpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llOtpVerified;

  @NonNull
  public final LinearLayout llResendAttempts;

  @NonNull
  public final LinearLayout llTimerAlert;

  @NonNull
  public final LinearLayout llTimerParent;

  @NonNull
  public final OTPTextView otpView;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvConfirmOtp;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvOtpSentTo;

  @NonNull
  public final TextView tvOtpVerified;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvTimerAlert;

  @NonNull
  public final TextView tvVerifyOtp;

  @NonNull
  public final View view1;

  /**
   * Holds whatever setViewModel last stored and is null until then; it is protected so the
   * subclass's setter can write it directly.
   */
  @Bindable
  protected VerifyOTPViewModel mViewModel;

  /**
   * Takes views the subclass has already resolved and stores each one in its field.
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field observer tracking from it.
   */
  protected ActivityVerifyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHome, LinearLayout llOtpVerified, LinearLayout llResendAttempts,
      LinearLayout llTimerAlert, LinearLayout llTimerParent, OTPTextView otpView,
      Toolbar toolbarTop, TextView tvConfirmOtp, TextView tvCountDownTimer, TextView tvOtpSentTo,
      TextView tvOtpVerified, TextView tvResendCode, TextView tvTimerAlert, TextView tvVerifyOtp,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHome = ivHome;
    this.llOtpVerified = llOtpVerified;
    this.llResendAttempts = llResendAttempts;
    this.llTimerAlert = llTimerAlert;
    this.llTimerParent = llTimerParent;
    this.otpView = otpView;
    this.toolbarTop = toolbarTop;
    this.tvConfirmOtp = tvConfirmOtp;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvOtpSentTo = tvOtpSentTo;
    this.tvOtpVerified = tvOtpVerified;
    this.tvResendCode = tvResendCode;
    this.tvTimerAlert = tvTimerAlert;
    this.tvVerifyOtp = tvVerifyOtp;
    this.view1 = view1;
  }

  /**
   * Returns the stored model as is, so it is null if setViewModel has not been called or was
   * called with null.
   */
  @Nullable
  public VerifyOTPViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable VerifyOTPViewModel viewModel);

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
   * need not pass one.
   */
  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for
    // R.layout.activity_verify_otp.
    return ViewDataBinding.<ActivityVerifyOtpBinding>inflateInternal(inflater, R.layout.activity_verify_otp, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, because the overload below passes null and false, so the root's
   * layout params are not resolved against any container.
   */
  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyOtpBinding>inflateInternal(inflater, R.layout.activity_verify_otp, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one, again using the
   * default component.
   */
  public static ActivityVerifyOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for view against R.layout.activity_verify_otp and casts the result to
    // this type.
    return (ActivityVerifyOtpBinding)bind(component, view, R.layout.activity_verify_otp);
  }
}
