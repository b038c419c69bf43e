/*
 * Turns a list index into a content type by passing the item at that index to contentType.
 */
package com.renronor.PellaVel.allergens

class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
