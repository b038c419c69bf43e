/*
 * Carries an optional profile update response or an optional integer error code.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.model.ProfileSwitchResponse

data class ProfileUpdatedResult(
    val success: ProfileSwitchResponse? = null,
    val error: Int? = null
)
