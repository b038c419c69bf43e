package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object FeedbackSheetEmptyCallback : () -> Unit {
    /**
     * Singleton with no state, so one instance serves every caller without any action.
     */
    override fun invoke() {}
}
