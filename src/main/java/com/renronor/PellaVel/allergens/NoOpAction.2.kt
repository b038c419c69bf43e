package com.renronor.PellaVel.allergens

/**
 * Fills a () -> Unit slot where nothing should happen.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing
    }
}
