/*
 * Copies each received boolean into the shared reason2 state, replacing its previous value.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

class DeleteAccountReason2Setter(private val reason2State:MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        reason2State.value = it
    }

}
