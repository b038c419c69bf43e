/*
 * Closes the error dialog by setting the shared Compose boolean state to false.
 */
package com.renronor.PellaVel.signup

import androidx.compose.runtime.MutableState

private class DismissErrorDialogAction(private val showErrorDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showErrorDialogState.value = false
    }
}
