package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.Seasons
import com.renronor.PellaVel.profileInfo.checkSelectItems

/**
 * Click handler for the season at index item; item must be a valid index into allergenSeasonsList.
 */
internal class SeasonItemClick internal constructor(
    val item: Int,
    val allergenSeasonsList: MutableState<List<Seasons>>,
    val count: MutableState<Int>,
    val isSelectYearRound: MutableState<Boolean>,
    val isSelectedItem: MutableState<Boolean>,
    val isRecompose: MutableState<Int>,
) : Function0<Unit> {

    /**
     * Acts as the click listener for each season item in the list.
     *
     * This click listener handles selection and deselection logic for season items.
     *
     * - When the user clicks an item:
     *   - If the item is the **"Year Round"** option:
     *     - It toggles its own selection state and the year-round flag.
     *     - All other seasons are unselected.
     *   - If it's a regular season:
     *     - It toggles its own selection state without affecting others.
     *
     * After updating item states, the UI is recomposed to reflect changes.
     */
    override fun invoke() {
        // Holds the clicked season's name, not a flag; it picks between the Year Round and
        // regular-season paths.
        val isYearRound = allergenSeasonsList.value[item].seasonName
        // count stays 0 while the list is rebuilt, then is set to the list size below.
        count.value = 0
        val updatedList = ArrayList<Seasons>()

        for (index in allergenSeasonsList.value.indices) {
            val season = allergenSeasonsList.value[index]

            if (isYearRound == "Year Round") {
                // User clicked "Year Round"
                if (season.seasonName == "Year Round") {
                    season.isSelected = if (season.isSelected == 1) 0 else 1
                    season.isSelectedItem = season.isSelectedItem != true
                    // Flips once for each entry named Year Round, so the flag tracks that entry's
                    // toggle.
                    isSelectYearRound.value = !isSelectYearRound.value
                } else {
                    // Clicking Year Round clears isSelected on every other season; a regular click
                    // never clears Year Round.
                    season.isSelected = 0
                }
            } else {
                // User clicked a regular season
                if (index == item) {
                    season.isSelected = if (season.isSelected == 1) 0 else 1
                    season.isSelectedItem = season.isSelectedItem != true
                }
            }

            // Seasons are changed in place, so old and new lists hold the same objects and may
            // compare equal. The isRecompose bump below makes sure observers still update.
            updatedList.add(season)
        }

        // Update the mutable state with the new list
        allergenSeasonsList.value = updatedList
        count.value = allergenSeasonsList.value.size

        // Check if any item is selected
        isSelectedItem.value = checkSelectItems(allergenSeasonsList.value)

        // Trigger recomposition
        isRecompose.value = isRecompose.value.plus(1)
    }
}
