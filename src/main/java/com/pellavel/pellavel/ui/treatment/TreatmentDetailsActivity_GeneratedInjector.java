/*
 * Declares the single method a Hilt component implements to inject members into a
 * TreatmentDetailsActivity.
 */
package com.pellavel.pellavel.ui.treatment;

public interface TreatmentDetailsActivity_GeneratedInjector {
  void injectTreatmentDetailsActivity(TreatmentDetailsActivity treatmentDetailsActivity);
}
