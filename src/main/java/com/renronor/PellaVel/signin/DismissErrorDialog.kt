/*
 * Hides the error dialog by setting the shared showErrorDialog state to false.
 */
package com.renronor.PellaVel.signin

import androidx.compose.runtime.MutableState

internal class DismissErrorDialog(private val showErrorDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showErrorDialog.value = false
    }
}
