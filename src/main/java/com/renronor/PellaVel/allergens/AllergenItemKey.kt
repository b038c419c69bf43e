/*
 * Maps a list index to that item's key through keyOf.
 */
package com.renronor.PellaVel.allergens

class AllergenItemKey(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
