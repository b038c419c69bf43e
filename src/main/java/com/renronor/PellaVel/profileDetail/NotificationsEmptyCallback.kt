package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object NotificationsEmptyCallback : () -> Unit {
    /**
     * Singleton with no state, so one instance serves every caller.
     */
    override fun invoke() {}
}
