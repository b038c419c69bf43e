/*
 * Declares one method, which takes a MainApplication instance to inject into.
 */
package com.pellavel.pellavel;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
