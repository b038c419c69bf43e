/*
 * Clears every season's selection, including the "Year Round" entry, whose separate
 * isSelectYearRound flag is also turned off. It then resets the count and refreshes isSelectedItem
 * from the cleared list.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState

import com.renronor.PellaVel.modal.Seasons

internal class ClearAllAction(
    private val count: MutableState<Int>,
    private val allergenSeasonsList: MutableState<List<Seasons>>,
    private val isSelectYearRound: MutableState<Boolean>,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        count.value = 0
        // map builds a new list that holds the same items after they are changed in place, so the
        // state receives a new list value.
        allergenSeasonsList.value = allergenSeasonsList.value.map { item ->
            if (item.seasonName == "Year Round") {
                item.isSelected = 0
                isSelectYearRound.value = false
            } else {
                item.isSelected = 0
            }
            item
        }
        count.value = allergenSeasonsList.value.size
        isSelectedItem.value = checkSelectItems(allergenSeasonsList.value)
    }
}
