/*
 * Holds the dismiss callback given at construction and calls it once for every invocation of this
 * wrapper.
 */
package com.renronor.PellaVel.profileDetail

class EditSecondaryProfileDismissCallback 
    : Function0<Unit> {
    private val onDismiss: Function0<Unit>
    constructor(onDismiss: Function0<Unit>) {
        this.onDismiss = onDismiss
    }
    override fun invoke() {
        onDismiss.invoke()
    }
}
