package com.renronor.PellaVel.profileDetail

/** Click handler that delegates to onDismiss. */
internal class PhotoPickerDismissCallback(
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Delegates straight to onDismiss and adds no behavior of its own on dismissal.
     */
    override fun invoke() {
        onDismiss()
    }
}
