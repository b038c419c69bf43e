/*
 * When a feedback result carries a success value, dismisses the activity's notification bottom
 * sheet and clears that field. Null results, or results without success, change nothing.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlinx.coroutines.flow.FlowCollector

class FeedBackNotificationCollector(private val activity: ProfileDetailsActivity) : FlowCollector<FeedBackUpdatedResult?> {
    override suspend fun emit(result: FeedBackUpdatedResult?) {
        result?.let {
            it.success?.let {
                activity.dialogBsdNotification!!.dismiss()
                activity.dialogBsdNotification = null
            }
        }
    }


}
