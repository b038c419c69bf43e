/*
 * Opens the main activity for any non-null feedback result, whether or not it carries a success
 * value. A null result does nothing.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlinx.coroutines.flow.FlowCollector

class FeedBackOpenMainCollector(private val activity: ProfileDetailsActivity) : FlowCollector<FeedBackUpdatedResult?> {
    override suspend fun emit(result: FeedBackUpdatedResult?) {
        result?.let {
            it.success?.let {

            }
            activity.openMainActivity()
        }
    }


}
