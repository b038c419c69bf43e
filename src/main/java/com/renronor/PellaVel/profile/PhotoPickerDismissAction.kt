/*
 * Wraps an onDismiss callback so that each invocation simply forwards to it.
 */
package com.renronor.PellaVel.profile

private class PhotoPickerDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
