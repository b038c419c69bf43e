/*
 * Shared do-nothing callback for places that need an action but want none.
 */
package com.renronor.PellaVel.profileInfo

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
