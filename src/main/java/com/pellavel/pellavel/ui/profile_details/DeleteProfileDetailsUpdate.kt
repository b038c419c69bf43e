/*
 * After a profile is deleted, resets the stored selected-user id to 0 when it matches the deleted
 * profile's "id". It then publishes the response to the view model's update stream; getInt throws
 * if the JSON has no usable "id".
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import org.json.JSONObject

internal class DeleteProfileDetailsUpdate(private val profileJson: JSONObject, private val viewModel: ProfileDetailsViewModel) {
    suspend operator fun invoke(response: ProfileSwitchResponse) {
        // Clear the selected user when the deleted profile is the selected one
        if (profileJson.getInt("id") == PellaVelPreferenceManager.getInteger("com_pellavel_alleraidselected_user_id", 0)){
            PellaVelPreferenceManager.setInteger("com_pellavel_alleraidselected_user_id", 0)
        }
        viewModel._profileUpdateResult.emit(ProfileUpdatedResult(response))
        // A null follows each result, so collectors see the result and then a cleared value.
        viewModel._profileUpdateResult.emit(null)
    }
}
