/*
 * Saves the chosen profile id, then turns a switch response's list into a ProfileDetailsResponse
 * and publishes it through _profileDetailsResult, or publishes an error when there is no list.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse

suspend fun ProfileDetailsViewModel.switchProfileResult(
    profileId: Int,
    response: ProfileSwitchResponse?
) {
    // This runs before the response is checked, so the id is stored even when an error result
    // follows.
    PellaVelPreferenceManager.setInteger(
        "com_pellavel_alleraidselected_user_id",
        profileId
    )

    val value = response?.list
    if (value == null) {
        // A null response or a null list both report error -1.
        _profileDetailsResult.emit(ProfileDetailsResult(
            error = -1,
        ))
    } else {
        // Null entries are dropped from notifications and links, and a null temperatureUnit
        // becomes "".
        val result = ProfileDetailsResponse(
            profiles = value.profiles,
            notifications = value.notifications.filterNotNull(),
            temperatureUnit = value.temperatureUnit ?: "",
            deleteAccount = value.deleteAccount,
            links = value.links.filterNotNull()
        )
        // Collectors get this null success first and the built result second, in that order.
        _profileDetailsResult.emit(
            ProfileDetailsResult(
                success = null
            )
        )
        _profileDetailsResult.emit(
            ProfileDetailsResult(
                success = result
            )
        )
    }
}
