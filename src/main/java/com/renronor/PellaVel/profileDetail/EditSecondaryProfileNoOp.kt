/*
 * Stateless singleton no-argument callback whose invocation has no effect and needs no setup.
 */
package com.renronor.PellaVel.profileDetail

object EditSecondaryProfileNoOp 
    : Function0<Unit> {
    // Intentionally does nothing
    override fun invoke() {
    }
}
