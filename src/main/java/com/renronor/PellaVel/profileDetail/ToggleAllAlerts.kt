/*
 * Flips the shared Compose flag for all alerts on each invocation.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

/** Toggles the all-alerts flag. */
internal class ToggleAllAlerts(
    private val allAlerts: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // True becomes false and false becomes true.
        allAlerts.value = !allAlerts.value
    }
}
