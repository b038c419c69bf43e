/*
 * Wraps a callback as a function object that simply forwards to it.
 */
package com.renronor.PellaVel.profileInfo

private class DismissSheetAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = onDismiss()
}
