/*
 * Function object that forwards each call unchanged to the given dismiss callback.
 */
package com.renronor.PellaVel.profileDetail

class EditPrimaryDismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
