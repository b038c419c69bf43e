/*
 * Declares the single injection hook through which a TreatmentFragment receives its dependencies.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment;

public interface TreatmentFragment_GeneratedInjector {
  void injectTreatmentFragment(TreatmentFragment treatmentFragment);
}
