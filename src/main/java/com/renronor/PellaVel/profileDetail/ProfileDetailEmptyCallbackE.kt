package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object ProfileDetailEmptyCallbackE : () -> Unit {
    /**
     * Being an object, it has exactly one instance that every caller shares.
     */
    override fun invoke() {}
}
