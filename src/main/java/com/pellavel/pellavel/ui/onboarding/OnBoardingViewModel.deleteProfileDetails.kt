package com.pellavel.pellavel.ui.onboarding

import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.ui.profile_details.ProfileUpdatedResult
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import org.json.JSONObject
import kotlinx.coroutines.yield

/**
 * Clears the stored selection before emitting, so anything that reacts to the result already sees
 * no selected profile.
 */
suspend fun onDeleteProfileResponse(response: ProfileSwitchResponse, profileJson: JSONObject, model: OnBoardingViewModel) {
    // The deleted profile was the selected one, so clear the selection
    if (profileJson.getInt("id") == PellaVelPreferenceManager.getInteger("com_pellavel_alleraidselected_user_id", 0)) {
        PellaVelPreferenceManager.setInteger("com_pellavel_alleraidselected_user_id", 0)
    }
    model._profileUpdateResult.emit(ProfileUpdatedResult(response))
    // Followed by null so the last value sent is not this result; collectors have to ignore null.
    // yield() first lets a collector whose resumption is queued take the result.
    yield()
    model._profileUpdateResult.emit(null)
}
