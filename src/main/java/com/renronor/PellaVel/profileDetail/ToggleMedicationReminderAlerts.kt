/*
 * Flips the shared Compose flag for medication-reminder alerts each time it is invoked.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

/** Toggles the medication-reminder alerts flag. */
internal class ToggleMedicationReminderAlerts(
    private val medicationReminderAlerts: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Reads then writes, so two calls restore the starting value.
        medicationReminderAlerts.value = !medicationReminderAlerts.value
    }
}
