/*
 * Declares one injection entry point that takes a LocationActivity.
 */
package com.pellavel.pellavel.ui.location;

public interface LocationActivity_GeneratedInjector {
  void injectLocationActivity(LocationActivity locationActivity);
}
