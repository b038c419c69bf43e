/*
 * Click handler that opens the sheet in edit mode for the profile at index item. It copies that
 * profile's image and index into shared Compose states.
 */
package com.renronor.PellaVel.profile

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.ProfileInfo

internal class EditProfileAction(
    private val item: Int,
    private val profileInfo: MutableState<ArrayList<ProfileInfo>>,
    private val profileImage: MutableState<String>,
    private val profileIndex: MutableState<Int>,
    private val isAddNew: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // item must be a valid index into the list, or this lookup throws.
        var profile: ProfileInfo = profileInfo.value[item]
        profileImage.value = profile.profile_image
        profileIndex.value = item
        // false marks edit mode, where AddProfileAction sets true.
        isAddNew.value = false
        showSheet.value = true
    }
}
