package com.renronor.PellaVel.allergens

/**
 * Invoking it has no effect and returns Unit.
 */
internal object NoOpAction : Function0<Unit> { override fun invoke() { } }
