/*
 * Declares the single method a Hilt component implements to inject members into a SignInActivity.
 */
package com.pellavel.pellavel.ui.signin;

public interface SignInActivity_GeneratedInjector {
  void injectSignInActivity(SignInActivity signInActivity);
}
