package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object ProfileDetailEmptyCallbackC : () -> Unit {
    /**
     * Stateless singleton that fills the () -> Unit type with no effect.
     */
    override fun invoke() {}
}
