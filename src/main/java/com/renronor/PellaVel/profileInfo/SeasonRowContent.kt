/*
 * Draws one row of a season list, with the season's icon and name side by side, each coloured by
 * the same rules. The row reads allergenSeasonsList and isSelectYearRound through their
 * MutableState values inside the composable, so it recomposes when either changes. Taps are
 * handled elsewhere.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.renronor.PellaVel.modal.Seasons

/**
 * item is used as an index into the current list on every recomposition, so it must stay within
 * the list's bounds.
 */
internal class SeasonRowContent(
    private val item: Int,
    private val allergenSeasonsList: MutableState<List<Seasons>>,
    private val isSelectYearRound: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is loaded asynchronously by Coil from the season's icon value. Padding
            // comes after size, so the 20dp start padding sits inside the 50dp box and leaves 30dp
            // of width for the image.
            Image(
                rememberAsyncImagePainter(allergenSeasonsList.value[item].icon),
                modifier = Modifier
                    .size(50.dp)
                    .padding(start = 20.dp),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isSelectYearRound.value && allergenSeasonsList.value[item].seasonName != "Year Round") {
                        // The grey tint wins over selection: while year-round mode is on, every
                        // row except "Year Round" itself is greyed out, even if its isSelected is
                        // 1.
                        Color(0xFFD0D5DD)
                    } else {
                        // Otherwise, isSelected == 1 picks the highlight colour, and any other
                        // value tints the icon black.
                        if (allergenSeasonsList.value[item].isSelected == 1) Color(0xFF24135F)
                        else Color.Black
                    }
                ),
            )


            Spacer(modifier = Modifier.width(10.dp))
            // The name follows the icon's colour rules, except that unselected text uses
            // 0xFF292F30 instead of black. Long names are cut with an ellipsis after two lines.
            Text(
                text = allergenSeasonsList.value[item].seasonName.toString(),
                modifier = Modifier.padding(start = 5.dp, end = 10.dp),
                color = if (isSelectYearRound.value && allergenSeasonsList.value[item].seasonName != "Year Round") {
                    Color(0xFFD0D5DD)
                } else {
                    if (allergenSeasonsList.value[item].isSelected == 1) Color(0xFF24135F)
                    else Color(0xFF292F30)
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
