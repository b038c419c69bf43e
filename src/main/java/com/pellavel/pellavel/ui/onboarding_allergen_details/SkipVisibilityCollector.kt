/*
 * Shows the skip-and-proceed view for true and removes it from layout for false; null emissions
 * leave its visibility as it was.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class SkipVisibilityCollector(private val activity: OnBoardingAllergenDetailsActivity) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        value?.let {
            if (it) {
                activity.binding.tvSkipAndProceed.visibility = View.VISIBLE
            } else {
                activity.binding.tvSkipAndProceed.visibility = View.GONE
            }
        }
    }
}
