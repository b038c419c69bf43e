/*
 * Single callback that receives one Profiles entry when invoked.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import com.pellavel.pellavel.model.Profiles

interface OnInfoClickListener {
    fun onInfoClick(profilesDetails: Profiles)
}
