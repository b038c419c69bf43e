/*
 * Copies each received boolean into the shared reason3 state, replacing its previous value.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

class DeleteAccountReason3Setter(private val reason3State:MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        reason3State.value = it
    }

}
