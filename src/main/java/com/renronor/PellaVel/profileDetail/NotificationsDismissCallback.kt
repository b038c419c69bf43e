package com.renronor.PellaVel.profileDetail

/** Click handler that delegates to onDismiss. */
internal class NotificationsDismissCallback(
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Forwards each click unchanged to onDismiss and holds no state of its own.
     */
    override fun invoke() {
        onDismiss()
    }
}
