/*
 * Sets the selection flag of every allergen in the shared list state to 0, then updates count and
 * isSelectedItem from the result. Items are changed in place, so any other holder of those
 * AllergensGeneral objects sees the cleared flags as well.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.AllergensGeneral

private class SelectAllGeneralAllergens(
    private val count: MutableState<Int>,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        count.value = 0
        // Deselects every allergen in place and publishes them as a new list
        allergenGeneralList.value =
            allergenGeneralList.value.map { item ->
                item.isSelected = 0
                item
            }
        // count ends as the list's total size whatever the flags are, e.g. 12 for 12 entries.
        count.value = allergenGeneralList.value.size
        isSelectedItem.value = checkGeneralSelectItems(allergenGeneralList.value)
    }
}
