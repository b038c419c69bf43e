/*
 * Clears the selection of every indoor allergen when it is invoked as a click handler. It rebuilds
 * the list with each element's isSelected set to 0 and stores it back into the shared state. It
 * then refreshes the count and the selection flag from the stored list.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.AllergensIndoor

/** Clear All del Bottom Sheet de indoor: deselecciona todos los alérgenos. */
internal class AllergenIndoorClearAllClick(
    private val count: MutableState<Int>,
    private val allergenIndoorList: MutableState<List<AllergensIndoor>>,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeBottomSheetIndoorCount(count, 0)
        val newAllergen: MutableList<AllergensIndoor> = ArrayList()
        for (cur in readIndoorAllergens(allergenIndoorList)) {
            var allergen = cur
            // A value of 0 marks an item as unselected, because the rows and the toggle treat only
            // 1 as selected.
            allergen.isSelected = 0
            newAllergen.add(allergen)
        }
        setIndoorAllergens(allergenIndoorList, newAllergen)
        // The count ends as the total number of items, for example 8 for an 8-item list.
        writeBottomSheetIndoorCount(count, readIndoorAllergens(allergenIndoorList).size)
        writeBottomSheetIndoorFlag(
            isSelectedItem,
            checkIndoorSelectItems(readIndoorAllergens(allergenIndoorList))
        )
    }
}
