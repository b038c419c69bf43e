package com.renronor.PellaVel.allergens

/**
 * Handler that does nothing when invoked.
 */
private object SeasonItemNoOp : Function0<Unit> {
    override fun invoke() {
    }

}
