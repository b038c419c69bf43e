/*
 * Dismiss action, callable as a no-argument function, that only forwards to onDismiss.
 */
package com.renronor.PellaVel.allergens

class AllergenIndoorDismiss(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
