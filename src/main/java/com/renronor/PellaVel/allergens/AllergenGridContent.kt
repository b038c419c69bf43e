/*
 * Fills a lazy grid with one cell per season: the count comes from countOf(countState) and each
 * entry is read from seasonsOf(allergenSeasonsList) by index. Each cell is a bordered card. Its
 * border, background and whether it can be clicked depend on the entry's isSelected and seasonName
 * and on the Year Round flag. Highlighted cells also get a corner icon button. A click passes the
 * index and the shared MutableState holders to ToggleSeasonAction, and the state it changes drives
 * the next recomposition.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.renronor.PellaVel.modal.Seasons

/**
 * Implements Function1<LazyGridScope, Unit>, so an instance can be passed wherever grid content of
 * type LazyGridScope.() -> Unit is expected. The caller owns every state it reads.
 */
class AllergenGridContent(
    private val countState: MutableState<Int>,
    private val iconSize: Float,
    private val allergenSeasonsList: MutableState<List<Seasons>>,
    private val isSelectedItem: MutableState<Boolean>,
    private val offsetInPx: Int,
    private val isSelectYearRound: MutableState<Boolean>
): Function1<LazyGridScope, Unit> {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // The count and the list are read separately, so the count must not exceed the list size.
        // An index at or past the end makes get(index) throw.
        lazyVerticalGrid.items(
            count = countOf(countState),
            key = allergenKey,
            itemContent = { index: Int ->
                if (seasonsOf(allergenSeasonsList)
                        .get(index)
                        .isSelectedItem == true
                ) {
                    // Runs on every composition: any season flagged by isSelectedItem is forced
                    // to selected 1 and the shared isSelectedItem flag is set true.
                    seasonsOf(allergenSeasonsList)
                        .get(index)
                        .isSelected = 1
                    // The shared flag is set while this item is composed, so it turns true as soon
                    // as a flagged season is shown, not only after a click.
                    setSaveEnabled(isSelectedItem, true)
                }
                Box(
                    modifier = Modifier.padding((iconSize / 2).dp),
                    contentAlignment = Alignment.TopStart
                ) {


                    // While "Year Round" is chosen, every other season keeps the unselected border
                    val borderColor = if (isYearRoundSelected(isSelectYearRound) && seasonsOf(allergenSeasonsList).get(index).seasonName != "Year Round") {
                        // For example, with Year Round chosen, a "Spring" entry keeps this gray
                        // even when its isSelected is 1.
                        Color(0xFFD0D5DD)
                    } else {
                        // Outside Year Round mode the border only turns dark for a season whose
                        // isSelected is 1.
                        if (seasonsOf(allergenSeasonsList).get(index).isSelected == 1) {
                            Color(0xFF24135F)
                        } else {
                            Color(0xFFD0D5DD)
                        }
                    }

                    // The clip uses the same 12 dp shape as the border, and clickable is chained
                    // after it, so the click ripple stays inside the rounded corners.
                    val modifier2 = Modifier
                        .height(90.dp)
                        .border(1.dp, borderColor, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))


                    // The background is lavender in only two cases: Year Round mode is off and
                    // isSelected is 1, or the mode is on and this is the "Year Round" cell. For
                    // example, with the mode on, a selected "Spring" cell is white.
                    Card(
                        modifier = modifier2.clickable(
                            enabled = if (isYearRoundSelected(isSelectYearRound)) {
                                seasonsOf(allergenSeasonsList).get(index).seasonName == "Year Round"
                            } else {
                                true
                            },
                            onClick = {
                                ToggleSeasonAction(
                                    index,
                                    allergenSeasonsList,
                                    countState,
                                    isSelectYearRound,
                                    isSelectedItem
                                )()
                            },

                            ),
                        shape = RoundedCornerShape(12.dp),
                        backgroundColor = if (((seasonsOf(
                                allergenSeasonsList
                            ).get(index).isSelected != 1) || isYearRoundSelected(
                                isSelectYearRound
                            ))
                            &&
                            (!isYearRoundSelected(isSelectYearRound)
                                    || (seasonsOf(allergenSeasonsList).get(
                                index

                            ).seasonName != "Year Round"))
                        ) Color.White else Color(0xFFE7E0FF)
                    ) {

                        // The row gets the same index and Year Round flag as the card, so its
                        // content follows the same mode.
                        SeasonIconRow(
                            index,
                            allergenSeasonsList,
                            isSelectYearRound

                        )()

                    }


                    // This matches the lavender-background condition, so the corner button appears
                    // only on cells drawn as highlighted.
                    if (seasonsOf(allergenSeasonsList).get(index)
                            .isSelected == 1 && !isYearRoundSelected(isSelectYearRound) ||
                        isYearRoundSelected(isSelectYearRound)
                        && (seasonsOf(allergenSeasonsList).get(
                            index
                        ).seasonName == "Year Round")
                    ) {
                        // The button's clicks go to iconButtonClick, not to the card's toggle. It
                        // sits at the Box's top-end corner, moved by iconOffset(offsetInPx).
                        IconButton(
                            onClick = iconButtonClick,
                            modifier = Modifier
                                .offset(iconOffset(offsetInPx))
                                .clip(CircleShape) // Clip to circular shape
                                .background(Color.White) // Background color of the icon
                                .size(iconSize.dp) // Adjust the icon size
                                .align(Alignment.TopEnd) // Position at the top-end of the box
                        ) {
                            setUp()
                        }

                    }
                }

            }
        )

    }
}
