/*
 * Renders one season row: an icon loaded asynchronously from the season's icon model, followed by
 * its name. The instance keeps only an index into the shared list state, so each composition
 * rereads the current Seasons entry and the year-round flag. Icon tint and text color are chosen
 * in the same order: while year-round is on, every season except "Year Round" takes 0xFFD0D5DD;
 * otherwise isSelected == 1 picks 0xFF24135F.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.renronor.PellaVel.modal.Seasons

internal class SeasonItemContent internal constructor(
    val item: Int,
    val allergenSeasonsList: MutableState<List<Seasons>>,
    val isSelectYearRound: MutableState<Boolean>,
) {
    /**
     * Called like a composable function; item must be a valid index into the list, or the lookup
     * throws.
     */
    @Composable
    operator fun invoke() {
        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Load the season icon image asynchronously using Coil
            val seasonItem = allergenSeasonsList.value[item]
            val painter = rememberAsyncImagePainter(
                model = seasonItem.icon
            )
            // Because padding follows size, the 20dp start padding comes out of the 50dp box,
            // leaving 30dp of width for the icon.
            Image(
                painter,
                contentDescription = null, modifier = Modifier
                    .size(50.dp)
                    .padding(start = 20.dp),
                colorFilter =
                    ColorFilter.tint(
                        if (isSelectYearRound.value &&
                            seasonItem.seasonName != "Year Round"
                        ) {
                            Color(0xFFD0D5DD)
                        } else if (seasonItem.isSelected == 1) {
                            Color(0xFF24135F)
                        } else {
                            Color.Black
                        }
                    )
            )
            // Same order as the tint, but the unselected fallback is 0xFF292F30 rather than black;
            // for example, with year-round on, a selected "Spring" still gets 0xFFD0D5DD.
            val value = if (isSelectYearRound.value &&
                seasonItem.seasonName != "Year Round"
            ) {
                Color(0xFFD0D5DD)
            } else if (seasonItem.isSelected == 1) {
                Color(0xFF24135F)
            } else {
                Color(0xFF292F30)
            }

            //This composable displays the name of the season.
            Text(
                text = seasonItem.seasonName.toString(),
                modifier = Modifier.padding(start = 5.dp),
                color = value,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
