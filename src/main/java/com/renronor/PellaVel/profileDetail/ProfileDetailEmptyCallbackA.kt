package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object ProfileDetailEmptyCallbackA : () -> Unit {
    /**
     * Does nothing on click, and the instance is a shared singleton.
     */
    override fun invoke() {}
}
