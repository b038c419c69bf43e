/*
 * Maps a list index to that item's content type through contentType.
 */
package com.renronor.PellaVel.allergens

class AllergenItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
