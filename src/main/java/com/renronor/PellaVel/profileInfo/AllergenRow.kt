/*
 * Draws one allergen entry as a horizontal row holding a remotely loaded icon and the allergen's
 * name. Both take the highlight colour 0xFF24135F when the entry's isSelected flag equals 1. The
 * row reads its entry by index from the shared list state during composition, so the same state
 * written by ToggleItemSelection and SelectAllGeneralAllergens decides its colours.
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
import com.renronor.PellaVel.modal.AllergensGeneral

/**
 * item must be a valid index into allergenGeneralList.value, otherwise every lookup below throws
 * IndexOutOfBoundsException.
 */
internal class AllergenRow(
    private val item: Int,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is applied after size, so the 50dp box loses 20dp at the start and the icon
            // is drawn in a 30dp-wide area; only isSelected == 1 gives the highlight tint, any
            // other value tints it black.
            Image(
                painter = rememberAsyncImagePainter(allergenGeneralList.value[item].icon),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(start = 20.dp),
                colorFilter =
                if (allergenGeneralList.value[item].isSelected == 1)
                    ColorFilter.tint(Color(0xFF24135F)) else ColorFilter.tint(Color.Black)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // A selected entry uses the same colour as its icon tint, while an unselected name
            // uses dark grey 0xFF292F30 rather than the icon's pure black.
            Text(
                modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                text = allergenGeneralList.value[item].allergenName.toString(),
                color = if (allergenGeneralList.value[item].isSelected == 1) Color(0xFF24135F) else Color(0xFF292F30),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
