package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object ProfileDetailEmptyCallbackD : () -> Unit {
    /**
     * Calls nothing and returns Unit immediately, whatever thread invokes it.
     */
    override fun invoke() {}
}
