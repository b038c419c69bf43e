package com.renronor.PellaVel.allergens

class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<*>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // Maps a grid index to its item's key; the index must lie within items.
        return key.invoke(items[index])
    }
}
