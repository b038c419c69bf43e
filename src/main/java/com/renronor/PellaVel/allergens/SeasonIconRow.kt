/*
 * Draws one row of a seasons list: an icon loaded asynchronously from the season's icon model,
 * then the season name. Both colours depend on the isSelected value of the entry at index item and
 * on isSelectYearRound. While year-round is on, every entry except "Year Round" is greyed out
 * whatever its selection. The MutableState values are read inside invoke, so the row recomposes
 * when the list or the flag changes.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

/**
 * item must be a valid index into allergenSeasonsList.value, or every lookup below throws.
 */
internal class SeasonIconRow(
    private val item: Int,
    private val allergenSeasonsList: MutableState<List<Seasons>>,
    private val isSelectYearRound: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxSize()) {
            // size comes before padding, so the 20dp start padding is taken from inside the 50dp
            // box rather than added to it.
            Image(
                painter = rememberAsyncImagePainter(model = allergenSeasonsList.value[item].icon),
                contentDescription = null,
                modifier = Modifier.size(50.dp).padding(start = 20.dp),
                colorFilter = ColorFilter.tint(
                    color = if (isSelectYearRound.value) {
                        // With year-round on, other seasons get the grey tint, and "Year Round"
                        // itself gets the selected colour when isSelected is 1, else black.
                        if (allergenSeasonsList.value[item].seasonName != "Year Round") Color(0xffd0d5dd) else if (allergenSeasonsList.value[item].isSelected == 1) Color(0xff24135f) else Color.Black
                    } else {
                        // Without year-round, only isSelected matters; any value other than 1
                        // counts as unselected.
                        if (allergenSeasonsList.value[item].isSelected == 1) Color(0xff24135f) else Color.Black
                    }
                )
            )
            // The label follows the same colour rules as the icon, but uses 0xff292f30 instead of
            // black when unselected.
            Text(
                allergenSeasonsList.value[item].seasonName.toString(),
                color = if (isSelectYearRound.value) {
                    if (allergenSeasonsList.value[item].seasonName != "Year Round") Color(0xffd0d5dd) else if (allergenSeasonsList.value[item].isSelected == 1) Color(0xff24135f) else Color(0xff292f30)
                } else {
                    if (allergenSeasonsList.value[item].isSelected == 1) Color(0xff24135f) else Color(0xff292f30)
                },
                modifier = Modifier.padding(start = 5.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
