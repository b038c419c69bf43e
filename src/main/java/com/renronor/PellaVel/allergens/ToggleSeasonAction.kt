/*
 * Click handler that toggles the season at index item and then writes a rebuilt list back to the
 * state. Toggling "Year Round" flips that entry and the isSelectYearRound flag, and clears every
 * other season. Toggling any other season flips only that entry, and leaves "Year Round" and the
 * flag as they were. Afterwards count holds the list size and isSelectedItem holds the result of
 * checkSelectItems.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.profileInfo.checkSelectItems as checkSeasonSelectItems
import com.renronor.PellaVel.modal.Seasons

internal class ToggleSeasonAction(
    private val item: Int,
    private val allergenSeasonsList: MutableState<List<Seasons>>,
    private val count: MutableState<Int>,
    private val isSelectYearRound: MutableState<Boolean>,
    private val isSelectedItem: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val seasonsItem = allergenSeasonsList.value[item].seasonName
        count.value = 0
        var idx = 0
        val propertySeasonList = allergenSeasonsList.value
        val newSeasonList = arrayListOf<Seasons>()
        while (idx < propertySeasonList.size) {
            val season = allergenSeasonsList.value[idx]
            // Toggling "Year Round" deselects every other season
            if (seasonsItem == "Year Round") {
                if (season.seasonName == "Year Round") {
                    // Flips 1 to 0 and any other value to 1; a null isSelectedItem counts as
                    // false, so it becomes true.
                    season.isSelected = if (season.isSelected == 1) 0 else 1
                    season.isSelectedItem = !(season.isSelectedItem ?: false)
                    // The flag flips once for each entry named "Year Round", so it stays in step
                    // with a single such entry.
                    isSelectYearRound.value = !isSelectYearRound.value
                } else {
                    // Both isSelected and isSelectedItem are cleared on other seasons.
                    season.isSelected = 0
                    season.isSelectedItem = false
                }
            } else if (idx == item) {
                season.isSelected = if (season.isSelected == 1) 0 else 1
                season.isSelectedItem = !(season.isSelectedItem ?: false)
            }
            newSeasonList.add(season)
            idx++
        }

        // The new list holds the same Seasons objects, which were mutated in place above.
        allergenSeasonsList.value = newSeasonList
        count.value = allergenSeasonsList.value.size
        isSelectedItem.value = checkSeasonSelectItems(allergenSeasonsList.value)
    }
}
