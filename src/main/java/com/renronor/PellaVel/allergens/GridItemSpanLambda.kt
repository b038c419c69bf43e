/*
 * Adapts a span function that works on an allergen into the index-based span signature the lazy
 * grid expects. It looks up the item at the given position and passes it on.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.renronor.PellaVel.modal.AllergensGeneral

internal class GridItemSpanLambda(private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan, private val items:List<AllergensGeneral>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, position: Int): GridItemSpan = span.invoke(lazyGridItemSpanScope, items.get(position))
}
