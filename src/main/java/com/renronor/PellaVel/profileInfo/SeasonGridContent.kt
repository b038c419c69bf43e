/*
 * Builds the cells of a lazy grid of allergen seasons: an instance is passed as the grid's content
 * lambda and emits one bordered card per index. Each cell reads shared MutableState holders for
 * the count, the season list and the Year Round flag, so a change to any of them recomposes the
 * cells. Clicks go to a SeasonSelectAction built from the same holders, and a selected season gets
 * a tinted card and a check badge at its top-right corner.
 */
package com.renronor.PellaVel.profileInfo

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.renronor.PellaVel.modal.Seasons

/**
 * count.value sets how many cells are emitted and must not exceed the size of
 * allergenSeasonsList.value, because each cell indexes that list directly. iconSize is read as dp
 * and offsetInPx as pixels.
 */
internal class SeasonGridContent(
    private val count: MutableState<Int>,
    private val iconSize: Float,
    private val offsetInPx: Int,
    private val isSelectYearRound: MutableState<Boolean>,
    private val allergenSeasonsList: MutableState<List<Seasons>>,
    private val isSelectedItem: MutableState<Boolean>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // The key is the index itself, so a cell keeps its remembered click action as long as its
        // position stays the same.
        lazyVerticalGrid.items(
            count = count.value,
            key = { it },
            itemContent = { index ->
                Box(
                    modifier = Modifier.padding((iconSize / 2).dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With the Year Round flag on, every season not named "Year Round" gets the
                    // grey border whatever its isSelected is, while the background tint still
                    // follows isSelected alone.
                    Card(
                        modifier = Modifier
                            .height(90.dp)
                            .border(
                                width = 1.dp,
                                color = if (isSelectYearRound.value == true &&
                                    allergenSeasonsList.value[index].seasonName != "Year Round"
                                )
                                    Color(0xFFD0D5DD)
                                else {
                                    // Only isSelected equal to exactly 1 counts as selected; 0 or
                                    // any other value gives the grey border.
                                    when (allergenSeasonsList.value[index].isSelected) {
                                        1 -> Color(0xFF24135F)
                                        else -> Color(0xFFD0D5DD)
                                    }
                                },
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clip(shape = RoundedCornerShape(12.dp))
                            .clickable(
                                // While "Year Round" is chosen, only that card stays clickable
                                enabled = !isSelectYearRound.value || allergenSeasonsList.value[index].seasonName == "Year Round",
                                onClick = remember(index) {
                                    // Built once per index and given the MutableState holders
                                    // themselves rather than their current values; if different
                                    // holders were passed for the same index, the cached action
                                    // would keep the first ones.
                                    SeasonSelectAction(
                                        index,
                                        allergenSeasonsList,
                                        count,
                                        isSelectYearRound,
                                        isSelectedItem
                                    )
                                }
                            ),
                        shape = RoundedCornerShape(12.dp),
                        backgroundColor = if (allergenSeasonsList.value[index].isSelected == 1) Color(
                            0xFFE7E0FF
                        ) else Color.White,
                        content = seasonCardContent(
                            index,
                            allergenSeasonsList,
                            isSelectYearRound
                        )
                    )

                    // The badge is drawn after the card in the same Box, so it sits on top, and
                    // the Box's padding of half the icon size leaves room around the card for the
                    // shifted badge.
                    if (allergenSeasonsList.value[index].isSelected == 1) {
                        // With NoOpAction as onClick the badge only marks the selection and
                        // triggers nothing.
                        IconButton(
                            onClick = NoOpAction,
                            modifier = Modifier
                                .offset { offsetInPx.offsetBy() }
                                .clip(CircleShape)
                                .background(Color.White)
                                .size(iconSize.dp)
                                .align(Alignment.TopEnd),
                            content = iconContent
                        )
                    }
                }

            }
        )
    }
}

/**
 * The card's content: the season's icon and name.
 */
private fun seasonCardContent(
    item: Int,
    allergenSeasonsList: MutableState<List<Seasons>>,
    isSelectYearRound: MutableState<Boolean>
): @Composable () -> Unit = { SeasonRowContent(item, allergenSeasonsList, isSelectYearRound)() }

/**
 * Moves the badge right and up by the value minus 10; 30 gives (20, -20).
 */
private fun Int.offsetBy(): IntOffset = IntOffset(this - 10, -(this - 10))

/**
 * One lambda shared by every badge; the null content description marks the check as decorative.
 */
private val iconContent: @Composable () -> Unit = { Icon(Icons.Default.Check, contentDescription = null) }
