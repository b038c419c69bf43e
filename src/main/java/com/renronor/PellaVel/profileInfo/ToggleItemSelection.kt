/*
 * Flips the selection flag of the allergen at a fixed index in the shared list state, then updates
 * count and isSelectedItem, all run as a plain no-argument callback. The flagged item object
 * itself is changed, so every holder of it sees the new value.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.AllergensGeneral

internal class ToggleItemSelection(
    private val item: Int,
    private val count: MutableState<Int>,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>,
    private val isSelectedItem: MutableState<Boolean>
) : () -> Unit {
    /**
     * An index outside the list matches no entry, so nothing flips, but count and isSelectedItem
     * are still rewritten.
     */
    override fun invoke() {
        count.value = 0
        // Flips the selection of the tapped allergen in place and publishes a new list
        allergenGeneralList.value =
            allergenGeneralList.value.mapIndexed { index, item ->
                if (index == this.item) {
                    // Only 1 counts as selected: 1 becomes 0, while 0 or any other value becomes
                    // 1.
                    item.isSelected = if (item.isSelected == 1) 0 else 1
                }
                item
            }
        // count becomes the total number of entries, e.g. 8 for an 8-item list, not the number
        // selected.
        count.value = allergenGeneralList.value.size
        isSelectedItem.value = checkGeneralSelectItems(allergenGeneralList.value)
    }
}
