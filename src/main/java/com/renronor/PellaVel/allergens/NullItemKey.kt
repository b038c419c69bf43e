/*
 * Gives every item a null key, whatever the item is.
 */
package com.renronor.PellaVel.allergens

object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
