package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.AllergensIndoor

/** Clear All del Bottom Sheet de indoor: deselecciona todos los alérgenos. */
internal class AllergenIndoorClearAllClick(
    private val count: MutableState<Int>,
    private val allergenIndoorList: MutableState<List<AllergensIndoor>>,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Count is set to 0 first and only restored after the new list is stored.
     */
    override fun invoke() {
        allergenIndoorBottomSheetLambda112(count, 0)
        val newAllergen: MutableList<AllergensIndoor> = ArrayList()
        for (cur in allergenIndoorBottomSheetLambda105(allergenIndoorList)) {
            var allergen = cur
            // This changes the existing item object; the new ArrayList still gives the state a
            // fresh list instance.
            allergen.isSelected = 0
            newAllergen.add(allergen)
        }
        allergenIndoorBottomSheetLambda106(allergenIndoorList, newAllergen)
        // Count ends equal to the list length, not the number of selected items.
        allergenIndoorBottomSheetLambda112(count, allergenIndoorBottomSheetLambda105(allergenIndoorList).size)
        allergenIndoorBottomSheetLambda109(
            isSelectedItem,
            checkIndoorSelectItems(allergenIndoorBottomSheetLambda105(allergenIndoorList))
        )
    }
}
