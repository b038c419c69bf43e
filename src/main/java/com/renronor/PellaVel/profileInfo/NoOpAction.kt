package com.renronor.PellaVel.profileInfo

/**
 * Does nothing, for places that require a callback.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
