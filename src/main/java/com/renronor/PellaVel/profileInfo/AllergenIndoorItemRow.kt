/*
 * Draws one row of the indoor allergen sheet for the element at index item: first its icon, loaded
 * asynchronously with Coil, then its name. Both the icon tint and the text colour come from that
 * element's isSelected field. The row therefore shows the changes that the toggle and clear-all
 * handlers make to that field.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.Image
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.renronor.PellaVel.modal.AllergensIndoor

/**
 * item must be a valid index into the list read from allergenIndoorList, because every lookup
 * indexes that list again and an index outside it fails.
 */
@Composable
internal fun AllergenIndoorItemRow(
    item: Int,
    allergenIndoorList: MutableState<List<AllergensIndoor>>
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 50.dp size includes the 20.dp start padding, which leaves 30.dp of width for the
        // image.
        Image(
            painter = rememberAsyncImagePainter(
                model = readIndoorAllergens(allergenIndoorList)[item].icon
            ),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .padding(start = 20.dp),
            colorFilter = ColorFilter.tint(
                if (readIndoorAllergens(allergenIndoorList)[item].isSelected == 1) {
                    // Only isSelected == 1 counts as selected; any other value, such as 0 or 2,
                    // tints the icon black.
                    Color(0xFF24135F)
                } else {
                    Color.Black
                }
            )
        )
        // This is the gap between the icon and the name, and the text adds another 5.dp of start
        // padding.
        Spacer(modifier = Modifier.width(10.dp))
        // If allergenName is null, toString yields the text "null". Names longer than two lines
        // are cut with an ellipsis.
        Text(
            text = readIndoorAllergens(
                allergenIndoorList
            )[item].allergenName.toString(),
            modifier = Modifier.padding(start = 5.dp, end = 5.dp),
            color = Color(
                if (readIndoorAllergens(allergenIndoorList)[item].isSelected == 1) {
                    // This follows the same rule as the icon: a selected item uses 0xFF24135F, the
                    // same as its tint, and any other item uses 0xFF292F30.
                    0xFF24135F
                } else {
                    0xFF292F30
                }
            ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = null,
            fontFamily = null,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
            minLines = 1
        )
    }
}
