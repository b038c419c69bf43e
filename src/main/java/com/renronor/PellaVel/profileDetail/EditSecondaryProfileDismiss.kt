/*
 * Wraps a dismiss callback and forwards each invocation to it unchanged, once per call.
 */
package com.renronor.PellaVel.profileDetail

class EditSecondaryProfileDismiss 
    : Function0<Unit> {
    private val onDismiss: Function0<Unit>
    constructor(onDismiss: Function0<Unit>) {
        this.onDismiss = onDismiss
    }
    override fun invoke() {
        onDismiss.invoke()
    }
}
