/*
 * Zero-argument function object that forwards each call to the wrapped onDismiss callback.
 */
package com.renronor.PellaVel.allergens

internal class OnDismissClick(
    private val onDismiss: () -> Unit
) : Function0<Unit> { override fun invoke() { onDismiss() } }
