/*
 * Empty click handler for places that need a no-argument callback.
 */
package com.renronor.PellaVel.allergens

internal object SeasonItemNoOp : Function0<Unit> {
    override fun invoke() {
    }

}
