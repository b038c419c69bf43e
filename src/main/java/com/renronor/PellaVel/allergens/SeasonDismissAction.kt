/*
 * Wraps onDismiss as a () -> Unit object and forwards each call unchanged.
 */
package com.renronor.PellaVel.allergens

internal class SeasonDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onDismiss()
    }
}
