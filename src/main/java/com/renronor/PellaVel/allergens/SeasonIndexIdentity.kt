/*
 * A single shared (Int) -> Int that returns every index unchanged, for example 3 gives 3.
 */
package com.renronor.PellaVel.allergens

internal object SeasonIndexIdentity : (Int) -> Int {

    override fun invoke(index: Int): Int = index
}
