package com.renronor.PellaVel.profileInfo

/** Cerrar el Bottom Sheet de indoor (onDismiss del host). */
internal class AllergenIndoorDismissClick(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    /**
     * Only forwards to the host's onDismiss; keeps no state itself.
     */
    override fun invoke() {
        onDismiss()
    }
}
