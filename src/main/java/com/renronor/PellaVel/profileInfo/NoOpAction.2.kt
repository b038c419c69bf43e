package com.renronor.PellaVel.profileInfo

/**
 * A callback that does nothing, for any slot that needs a () -> Unit.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
