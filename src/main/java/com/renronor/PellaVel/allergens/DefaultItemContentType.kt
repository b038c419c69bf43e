/*
 * Returns null for any item, so every item gets the same content type.
 */
package com.renronor.PellaVel.allergens

internal object DefaultItemContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
