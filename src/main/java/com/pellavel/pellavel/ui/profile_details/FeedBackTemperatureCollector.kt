/*
 * When a feedback result succeeds, copies the activity's pending updatedTemperature string into
 * the temperature text view. Null or unsuccessful results leave it unchanged.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlinx.coroutines.flow.FlowCollector

class FeedBackTemperatureCollector(private val activity: ProfileDetailsActivity) : FlowCollector<FeedBackUpdatedResult?> {
    override suspend fun emit(result: FeedBackUpdatedResult?) {
        result?.let {
            it.success?.let {
                activity.binding.tvTemperature.text = activity.updatedTemperature
            }
        }
    }


}
