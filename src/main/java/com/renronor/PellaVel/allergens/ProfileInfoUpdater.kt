/*
 * A callback that replaces the held profiles list with the one it receives, so Compose readers of
 * that state see the new list.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState

import com.renronor.PellaVel.modal.Profiles

internal class ProfileInfoUpdater(
    private val profileInfoState: MutableState<List<Profiles>>,
) : (List<Profiles>) -> Unit {
    override fun invoke(newList: List<Profiles>) {
        profileInfoState.value = newList
    }
}
