/*
 * Applies key to the item at the given index; an index outside items throws.
 */
package com.renronor.PellaVel.allergens

internal class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
