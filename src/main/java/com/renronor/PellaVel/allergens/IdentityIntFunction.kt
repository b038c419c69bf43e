/*
 * Stateless function object that returns its Int argument unchanged.
 */
package com.renronor.PellaVel.allergens

internal object IdentityIntFunction : (Int) -> Int { override fun invoke(p1: Int): Int = p1 }
