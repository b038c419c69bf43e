/*
 * Adapts a span function that takes an item into one that takes an index, for lazy grid span
 * lookups.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLookup(private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan, private val items: List<*>) :
    Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside items throws.
        return span.invoke(scope, items[index])
    }
}
