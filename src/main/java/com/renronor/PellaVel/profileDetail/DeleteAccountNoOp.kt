/*
 * Singleton callback that does nothing when invoked, for slots needing no action.
 */
package com.renronor.PellaVel.profileDetail

object DeleteAccountNoOp : () -> Unit {
    override fun invoke() {

    }

}
