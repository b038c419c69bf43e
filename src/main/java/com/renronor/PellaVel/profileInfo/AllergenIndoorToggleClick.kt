/*
 * Flips the selection of one indoor allergen on each click. The list is rebuilt element by
 * element, and only the element at index item is toggled between 1 and 0. The list is then stored,
 * and the count and flag are refreshed the same way as in clear-all.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.AllergensIndoor

/** Click sobre un ítem toggleable de indoor: alterna su selección. */
internal class AllergenIndoorToggleClick(
    private val item: Int,
    private val count: MutableState<Int>,
    private val allergenIndoorList: MutableState<List<AllergensIndoor>>,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeBottomSheetIndoorCount(count, 0)
        val newAllergen: MutableList<AllergensIndoor> = ArrayList()
        // If item lies outside 0 until size, no element matches and the list is stored unchanged.
        for (i in 0..<readIndoorAllergens(allergenIndoorList).size) {
            var allergen: AllergensIndoor =
                readIndoorAllergens(allergenIndoorList)[i]
            if (i == item) {
                // For example, isSelected 1 becomes 0, while 0 or any other value becomes 1.
                allergen.isSelected = if (allergen.isSelected == 1) 0 else 1
            }
            newAllergen.add(allergen)
        }
        setIndoorAllergens(allergenIndoorList, newAllergen)
        writeBottomSheetIndoorCount(count, readIndoorAllergens(allergenIndoorList).size)
        writeBottomSheetIndoorFlag(
            isSelectedItem,
            checkIndoorSelectItems(readIndoorAllergens(allergenIndoorList))
        )
    }
}
