/*
 * Shows the profile picture when a Profile arrives from a flow: a non-empty profileImage makes the
 * profile details row visible and loads the image into it with Glide.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.view.View
import com.pellavel.pellavel.model.Profile
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileImageCollector(
    private val fragment: AllergenFragment
) : FlowCollector<Profile?> {

    override suspend fun emit(value: Profile?) {
        if (value != null) {
            // A null Profile or an empty profileImage leaves the row's visibility and image as
            // they were; nothing is hidden here.
            if (value.profileImage != "") {
                fragment.allergenBinding.rlProfileDetails.setVisibility(View.VISIBLE)
                Glide.with(fragment.allergenBinding.ivProfileImage.context)
                    .load(value.profileImage)
                    .into(fragment.allergenBinding.ivProfileImage)
            }
        }
    }
}
