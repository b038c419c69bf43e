package com.renronor.PellaVel.allergens

/**
 * Gives every item a null key, whatever the item is.
 */
object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
