/*
 * Declares the single method a Hilt component implements to inject members into a
 * VerifyOTPActivity.
 */
package com.pellavel.pellavel.ui.verifyotp;

public interface VerifyOTPActivity_GeneratedInjector {
  void injectVerifyOTPActivity(VerifyOTPActivity verifyOTPActivity);
}
