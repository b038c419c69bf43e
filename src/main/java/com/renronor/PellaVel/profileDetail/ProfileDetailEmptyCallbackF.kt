package com.renronor.PellaVel.profileDetail

/** No-op click handler. */
internal object ProfileDetailEmptyCallbackF : () -> Unit {
    /**
     * No-op, so replacing it with a real handler changes what the click does.
     */
    override fun invoke() {}
}
