package com.renronor.PellaVel.profileDetail

/** Click handler that delegates to onDismiss. */
internal class FeedbackSuccessDismissCallback(
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Calls onDismiss on every click, so repeated clicks invoke it repeatedly.
     */
    override fun invoke() {
        onDismiss()
    }
}
