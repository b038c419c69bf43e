/*
 * Shows the activity's thank-you feedback response only when a non-null feedback result carries a
 * success value.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlinx.coroutines.flow.FlowCollector

class FeedBackThanksCollector(private val activity: ProfileDetailsActivity) : FlowCollector<FeedBackUpdatedResult?> {
    override suspend fun emit(result: FeedBackUpdatedResult?) {
        result?.let {
            it.success?.let {
                activity.showThanksFeedBackResponse()
            }
        }
    }


}
