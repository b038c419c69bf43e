/*
 * Flips the shared Compose flag for pollen alerts on each invocation.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

/** Toggles the pollen alerts flag. */
internal class TogglePollenAlerts(
    private val pollenAlerts: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Reads then writes, so two calls restore the starting value.
        pollenAlerts.value = !pollenAlerts.value
    }
}
