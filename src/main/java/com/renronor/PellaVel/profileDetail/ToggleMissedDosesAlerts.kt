/*
 * Flips the shared Compose flag for missed-doses alerts each time it is invoked.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

/** Toggles the missed-doses alerts flag. */
internal class ToggleMissedDosesAlerts(
    private val missedDosesAlerts: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // True becomes false and false becomes true.
        missedDosesAlerts.value = !missedDosesAlerts.value
    }
}
