/*
 * Flips the selection of every allergen whose name matches itemInfo, then republishes the list and
 * recomputes the shared count and flags.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.profileInfo.checkGeneralSelectItems
import com.renronor.PellaVel.modal.AllergensGeneral

internal class ToggleAllergenSelection(
    private val itemInfo: AllergensGeneral,
    private val count: MutableState<Int>,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>,
    private val isSelectedItem: MutableState<Boolean>,
    private val isRecompose: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        count.value = 0
        val tempRetList = ArrayList<AllergensGeneral>()

        for (i in allergenGeneralList.value.indices) {
            val temp = allergenGeneralList.value[i]
            if (temp.allergenName == itemInfo.allergenName) {
                // Items are changed in place: an isSelected of 1 becomes 0, and any other value,
                // null included, becomes 1.
                temp.isSelected = if (temp.isSelected == 1) 0 else 1
            }

            tempRetList.add(temp)
        }

        // The new list is assigned back to the state, and count then ends as the list size.
        allergenGeneralList.value = tempRetList
        count.value = allergenGeneralList.value.size

        isSelectedItem.value = checkGeneralSelectItems(allergenGeneralList.value)
        // Bumping isRecompose gives its readers a changed value on every toggle, alongside the
        // list update.
        isRecompose.value = isRecompose.value + 1
    }
}
