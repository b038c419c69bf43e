/*
 * Declares the single method a Hilt component implements to inject members into a SignUpActivity.
 */
package com.pellavel.pellavel.ui.signup;

public interface SignUpActivity_GeneratedInjector {
  void injectSignUpActivity(SignUpActivity signUpActivity);
}
