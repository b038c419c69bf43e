/*
 * Carries a profile-creation outcome: an AddProfileResponse on success or an Int error.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.model.AddProfileResponse

data class ProfileCreateResult(
    val success: AddProfileResponse? = null,
    val error: Int? = null
)
