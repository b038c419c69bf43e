/*
 * Feeds a lazy grid one tile per allergen. Invoked with a LazyGridScope, it adds count.value
 * items, and each item builds a new AllergenGridItem that shares the same list, counter and
 * selection states. Because count.value is read here, the number of items follows that state.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import com.renronor.PellaVel.modal.AllergensGeneral

class AllergenGridContent(
    private val count: MutableState<Int>,
    private val iconSize: Dp,
    private val offsetInPx: Int,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>,
    private val isSelectedItem: MutableState<Boolean>
) : (LazyGridScope) -> Unit {

    override operator fun invoke(scope: LazyGridScope) {
        // Each item receives only its index. The shared states are read inside the item, so
        // changes to them show up there.
        scope.items(
            count = count.value,
            key = BottomSheetIndex,
            itemContent = { index ->
                AllergenGridItem(
                    iconSize,
                    offsetInPx,
                    allergenGeneralList,
                    count,
                    isSelectedItem
                )(this, index)
            }
        )
    }
}
