/*
 * Click handler that opens the sheet in add-new mode by writing to three Compose states owned by
 * the caller.
 */
package com.renronor.PellaVel.profile

import androidx.compose.runtime.MutableState

internal class AddProfileAction(
    private val profileImage: MutableState<String>,
    private val isAddNew: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Cleared so the sheet does not start with an image left over from an earlier edit.
        profileImage.value = ""
        isAddNew.value = true
        showSheet.value = true
    }
}
