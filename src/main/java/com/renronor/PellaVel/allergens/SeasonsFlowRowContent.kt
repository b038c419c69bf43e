/*
 * Draws the selected seasons as bordered text chips that wrap onto new lines. The invoke operator
 * receives a lazy list item scope but does not use it. It first scans the list for a selected
 * "Year Round" entry, then draws either that entry alone or every selected entry, with one chip
 * style for both cases.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renronor.PellaVel.modal.Seasons

// Content of the lazy list item that shows the selected seasons as chips.
class SeasonsFlowRowContent(
    private val seasonsList: List<Seasons>
) {
    /**
     * FlowRow needs an opt-in to the experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // With no cap on items per row, chips wrap only when the row's width runs out, and the 20
        // dp start padding indents the whole group.
        FlowRow(
            modifier = Modifier.padding(start = 20.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE) {

            // When "Year Round" is selected, only that season is shown.
            val hasYearRoundSelected = seasonsList.any {
                // The name match is exact and case-sensitive, and isSelectedItem must be exactly
                // true, so a null flag counts as unselected.
                it.seasonName == "Year Round" && it.isSelectedItem == true
            }

            // Example: Spring and Year Round both selected gives one Year Round chip, while Spring
            // and Summer selected with Year Round unselected gives two chips in list order.
            seasonsList.forEach { seasons ->
                if (hasYearRoundSelected) {
                    // If several entries match, each one draws its own chip.
                    if (seasons.seasonName == "Year Round" && seasons.isSelectedItem == true) {
                        // Padding placed before the border sits outside it, so neighbouring chips
                        // are spaced 10 dp apart.
                        Column(modifier = Modifier
                            .padding(end = 10.dp, bottom = 10.dp)
                            .border(
                                1.dp,
                                Color(0XFFD0D5DD),
                                shape = RoundedCornerShape(8.dp)
                            )
                        ) {
                            // The 15 dp side and 8 dp vertical padding sit inside the border.
                            Text(
                                text = seasons.seasonName.toString(), modifier = Modifier.padding(
                                    start = 15.dp,
                                    top = 8.dp,
                                    end = 15.dp,
                                    bottom = 8.dp
                                ), color = Color(0XFF292F30),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
                else {
                    // Without a Year Round selection, every selected entry gets a chip and
                    // unselected or null-flagged entries are skipped.
                    if (seasons.isSelectedItem == true) {
                        Column(
                            modifier = Modifier
                                .padding(end = 10.dp, bottom = 10.dp)
                                .border(
                                    1.dp, Color(0XFFD0D5DD),
                                    shape = RoundedCornerShape(8.dp)
                                )
                        ) {
                            Text(
                                text = seasons.seasonName.toString(), modifier = Modifier.padding(
                                    start = 15.dp,
                                    top = 8.dp,
                                    end = 15.dp,
                                    bottom = 8.dp
                                ),
                                color = Color(0XFF292F30),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }

            }

        }
    }
}
