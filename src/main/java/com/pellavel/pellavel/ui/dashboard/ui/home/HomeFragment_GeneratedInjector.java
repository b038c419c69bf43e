/*
 * Declares the single injection hook through which a HomeFragment receives its dependencies.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
