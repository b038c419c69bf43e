package com.pellavel.pellavel.ui.profile_details

import com.renronor.PellaVel.profileDetail.Profiles
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector

class ProfileImageCollector(private val activity: ProfileDetailsActivity) : FlowCollector<Profiles?> {
    override suspend fun emit(it: Profiles?) {
        // Null emissions leave the current profile and image untouched.
        it?.let {
            activity.profileDetails = it
            // An empty image URL skips loading and keeps the existing image.
            if (it.profileImage != "") {
                Glide.with(activity.binding.ivProfileImage.context)
                    .load(it.profileImage)
                    .into(activity.binding.ivProfileImage)
            }
        }
    }


}
