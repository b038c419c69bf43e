package com.pellavel.pellavel.ui.profile_details

import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse

/**
 * Profile details result : success (profile details) or error message.
 */
data class ProfileDetailsResult(
    val success: ProfileDetailsResponse? = null,
    val error: Int? = null
)
