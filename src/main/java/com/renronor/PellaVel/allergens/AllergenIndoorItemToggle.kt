/*
 * Toggles one indoor allergen by name in the shared list state, then refreshes the count, the
 * any-selected flag and a recompose counter that observers read.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.profileInfo.checkIndoorSelectItems
import com.renronor.PellaVel.modal.AllergensIndoor

class AllergenIndoorItemToggle(
    private val itemInfo: AllergensIndoor,
    private val countDelegate: MutableState<Int>,
    private val allergenIndoorListDelegate: MutableState<List<AllergensIndoor>>,
    private val isSelectedItemDelegate: MutableState<Boolean>,
    private val isRecomposeDelegate: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // The count is reset here but ends as the list size, not the number selected: 5 items
        // gives 5 whatever is ticked.
        countDelegate.value = 0
        val updatedList = allergenIndoorListDelegate.value.map { item ->
            if (item.allergenName == itemInfo.allergenName) {
                // The item is changed in place, so any value other than 1 becomes 1: 0 gives 1, 1
                // gives 0, 2 gives 1.
                item.isSelected = if (item.isSelected != 1) 1 else 0
                println(item)
            }
            item
        }
        allergenIndoorListDelegate.value = updatedList
        println(allergenIndoorListDelegate.value)
        countDelegate.value = allergenIndoorListDelegate.value.size
        isSelectedItemDelegate.value = checkIndoorSelectItems(allergenIndoorListDelegate.value)
        // The new list holds the same mutated objects as the old one, so this counter gives
        // observers a change on every toggle.
        isRecomposeDelegate.value = isRecomposeDelegate.value + 1
    }
}
