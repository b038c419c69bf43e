/*
 * Handles a tap on a season row. It rebuilds allergenSeasonsList so that observers of that state
 * see a new list, then updates count and isSelectedItem from the result.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.Seasons

internal class SeasonSelectAction(
    private val item: Int,
    private val allergenSeasonsList: MutableState<List<Seasons>>,
    private val count: MutableState<Int>,
    private val isSelectYearRound: MutableState<Boolean>,
    private val isSelectedItem: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The tapped row's name is read before mapping, so one branch applies to every row.
        val selectedItemName = allergenSeasonsList.value[item].seasonName
        count.value = 0
        // Picking "Year Round" toggles it and clears every other season;
        // any other pick only toggles the tapped season.
        allergenSeasonsList.value = allergenSeasonsList.value.mapIndexed { index, seasonItem ->
            when {
                selectedItemName == "Year Round" -> {
                    if (seasonItem.seasonName == "Year Round") {
                        // apply changes the existing Seasons objects in place, so the new list
                        // holds the same instances as the old one.
                        seasonItem.apply {
                            isSelected = if (isSelected == 1) 0 else 1
                        }.also {
                            // The flag flips once for each row named "Year Round", so a duplicate
                            // name would flip it back.
                            isSelectYearRound.value = !isSelectYearRound.value
                        }
                    } else {
                        seasonItem.apply {
                            isSelected = 0
                        }
                    }
                }

                // When a row other than "Year Round" is tapped, every other row, including "Year
                // Round", keeps its state.
                index == item -> {
                    seasonItem.apply {
                        isSelected = if (isSelected == 1) 0 else 1
                    }
                }

                else -> {
                    seasonItem
                }
            }
        }

        // count ends up as the list's size, not the number of selected seasons.
        count.value = allergenSeasonsList.value.size
        isSelectedItem.value = checkSelectItems(allergenSeasonsList.value)
    }
}
