package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object ProfileDetailEmptyCallbackB : () -> Unit {
    /**
     * Empty body, so invoking it changes no state at all.
     */
    override fun invoke() {}
}
