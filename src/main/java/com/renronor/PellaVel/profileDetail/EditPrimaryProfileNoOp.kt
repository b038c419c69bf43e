/*
 * Singleton no-argument callback for slots that need a handler but should take no action.
 */
package com.renronor.PellaVel.profileDetail

object EditPrimaryProfileNoOp 
    : Function0<Unit> {
    // Intentionally does nothing
    override fun invoke() {
    }
}
