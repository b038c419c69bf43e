/*
 * Copies each received boolean into the shared reason1 state, replacing its previous value.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

class DeleteAccountReason1Setter(private val reason1State:MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        reason1State.value = it
    }

}
