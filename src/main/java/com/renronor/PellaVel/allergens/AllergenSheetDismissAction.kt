/*
 * Wraps a dismiss callback as a no-argument function and calls it unchanged.
 */
package com.renronor.PellaVel.allergens

internal class AllergenSheetDismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
