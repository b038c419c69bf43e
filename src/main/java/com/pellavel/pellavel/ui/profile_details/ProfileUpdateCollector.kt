/*
 * Handles a successful profile update by closing whichever bottom sheets the activity has open.
 * Which sheets were open decides the follow-up step. The dialog fields are shared state that
 * records which operation just finished, so the checks run in a fixed order, and each one
 * dismisses and nulls its dialog.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdateCollector(private val activity: ProfileDetailsActivity) : FlowCollector<ProfileUpdatedResult?> {
    override suspend fun emit(result: ProfileUpdatedResult?) {
        result?.let {
            it.success?.let {
                if (activity.dialogBsdAddProfile != null) {
                    activity.dialogBsdAddProfile!!.dismiss()
                    activity.dialogBsdAddProfile = null
                }

                if (activity.dialogBsdProfileList != null) {
                    activity.dialogBsdProfileList!!.dismiss()
                    activity.dialogBsdProfileList = null
                    // The reload is skipped when a delete sheet is also open, because the delete
                    // branch below switches profiles instead.
                    if (activity.dialogBsdProfileDelete == null) {
                        activity.profileDetailsViewModel.getProfileDetails()
                    }
                    // Tells ProfileDetailsCollector to reopen the list sheet when fresh details
                    // arrive.
                    activity.needToShowProfileDetailsList = true
                }

                if (activity.dialogBsdProfileDelete != null) {
                    if (activity.dialogBsdProfileList != null) {
                        activity.dialogBsdProfileList!!.dismiss()
                        activity.dialogBsdProfileList = null
                    }
                    // After deleting a profile, switch to the default one
                    ((activity.profileDetailsViewModel.profileDetailsResult.value) as ProfileDetailsResult).success?.profiles?.find {
                        (it.isDefault == 1)
                    }?.let {
                        // The cast assumes the view model's latest value is a
                        // ProfileDetailsResult. If no profile has isDefault equal to 1, no switch
                        // happens.
                        activity.profileDetailsViewModel.switchProfile(it.id)
                    }
                    activity.dialogBsdProfileDelete!!.dismiss()
                    activity.dialogBsdProfileDelete = null
                }

                if (activity.dialogBsdDeleteAccount != null) {
                    activity.dialogBsdDeleteAccount!!.dismiss()
                    activity.dialogBsdDeleteAccount = null
                    // Account deletion finishes by leaving this screen for the main activity.
                    activity.openMainActivity()
                }

                if (activity.dialogBsdEditUserProfile != null) {
                    activity.dialogBsdEditUserProfile!!.dismiss()
                    activity.dialogBsdEditUserProfile = null
                    // Clears the flag so the reload after an edit does not reopen the profile list
                    // sheet.
                    activity.needToShowProfileDetailsList = false
                    activity.profileDetailsViewModel.getProfileDetails()
                }
            }
        }
    }
}
