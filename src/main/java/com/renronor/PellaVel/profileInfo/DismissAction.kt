/*
 * Wraps onDismiss as a no-argument function object that simply forwards the call.
 */
package com.renronor.PellaVel.profileInfo

internal class DismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onDismiss()
    }
}
