/*
 * Declares one method, which takes a MainActivity instance to inject into.
 */
package com.pellavel.pellavel;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
