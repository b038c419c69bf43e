/*
 * Flips the shared Compose flag for air-quality alerts on each invocation.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

/** Toggles the air-quality alerts flag. */
internal class ToggleAirQualityAlerts(
    private val airQualityAlerts: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Reads then writes, so two calls restore the starting value.
        airQualityAlerts.value = !airQualityAlerts.value
    }
}
