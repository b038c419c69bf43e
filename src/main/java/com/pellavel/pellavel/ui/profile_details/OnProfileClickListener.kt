/*
 * Two callbacks, each receiving a Profiles object, one for a click and one for an edit click.
 */
package com.pellavel.pellavel.ui.profile_details

import com.renronor.PellaVel.profileDetail.Profiles

interface OnProfileClickListener {
    fun onProfileClick(profile: Profiles)

    fun onProfileEditClick(profile: Profiles)
}
