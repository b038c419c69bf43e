/*
 * Collects profile emissions and chooses between the profile image view and the fallback details
 * layout. A non-empty image value is loaded with Glide into the image view. Otherwise the details
 * layout is shown. Null emissions change nothing.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.view.View

import com.pellavel.pellavel.model.Profile
import com.bumptech.glide.Glide

import kotlinx.coroutines.flow.FlowCollector

class ProfileImageCollector(private val fragment: TreatmentFragment) :
    FlowCollector<Profile?> {
    override suspend fun emit(value: Profile?) {
        value?.let {
            // Only an empty string selects the fallback layout.
            if (it.profileImage != "") {
                fragment.treatmentBinding.rlProfileDetails.visibility = View.GONE
                fragment.treatmentBinding.ivProfileImage.visibility = View.VISIBLE
                Glide.with(fragment.treatmentBinding.ivProfileImage.context).load(it.profileImage)
                    .into(
                        fragment.treatmentBinding.ivProfileImage
                    )
            } else {
                fragment.treatmentBinding.rlProfileDetails.visibility = View.VISIBLE
                fragment.treatmentBinding.ivProfileImage.visibility = View.GONE
            }
        }
    }
}
