/*
 * After a successful profile creation, dismisses the add-profile bottom sheet and asks the view
 * model to fetch profile details again.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlinx.coroutines.flow.FlowCollector

class ProfileCreateCollector(private val activity: ProfileDetailsActivity) : FlowCollector<ProfileCreateResult> {
    override suspend fun emit(result: ProfileCreateResult) {
        if (result.success != null) {
            activity.dialogBsdAddProfile!!.dismiss()
            activity.profileDetailsViewModel.getProfileDetails()
        }
    }


}
