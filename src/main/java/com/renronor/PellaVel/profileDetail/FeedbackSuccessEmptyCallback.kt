package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object FeedbackSuccessEmptyCallback : () -> Unit {
    /**
     * Stateless object, so every use shares this one instance and does nothing.
     */
    override fun invoke() {}
}
