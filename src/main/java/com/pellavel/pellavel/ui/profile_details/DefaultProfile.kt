package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.profileDetail.Profiles

/*
  1. ProfileList not null
  2. selected profile exists
  3. assign it as a default profile
 */
fun ProfileDetailsResult.defaultProfile(): Profiles? = success?.let { response ->
    val sharedUserId = PellaVelPreferenceManager.getInteger("com_pellavel_alleraidselected_user_id", 0)
    // Null when there is no success body or no profile matches the stored id; an unset id is read
    // as 0.
    response.profiles.find { it.id == sharedUserId }
}
