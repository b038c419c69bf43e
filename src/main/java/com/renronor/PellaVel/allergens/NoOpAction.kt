/*
 * A no-argument function that does nothing, for callbacks that need no action.
 */
package com.renronor.PellaVel.allergens

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
