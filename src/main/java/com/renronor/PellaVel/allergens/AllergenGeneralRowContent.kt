/*
 * Draws one allergen row as a composable function object: an icon, then the allergen name. Both
 * are styled from the item's isAdded, isSelected and id fields. The row reads itemInfo on each
 * invocation and changes none of it.
 */
package com.renronor.PellaVel.allergens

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

internal class AllergenGeneralRowContent(
    private val itemInfo: AllergensGeneral,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isAdded is compared with true, so a null isAdded takes the else branch just as false
            // does. An added item always shows the plain icon, never selectedIcon, tinted with the
            // same colour its text gets.
            if (itemInfo.isAdded == true) {
                Image(
                    painter = rememberAsyncImagePainter(itemInfo.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(start = 20.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFD0D5DD)),
                )
            } else {
                // Only an isSelected of exactly 1 picks selectedIcon; 0, null or any other value
                // shows icon.
                val iconRes = if (itemInfo.isSelected == 1) {
                    itemInfo.selectedIcon
                } else {
                    itemInfo.icon
                }

                // Padding follows size here too, so the 20dp start inset is taken inside the 50dp
                // box and leaves the image about 30dp wide. No tint is applied in this branch.
                Image(
                    painter = rememberAsyncImagePainter(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(start = 20.dp),
                )
            }

            Spacer(Modifier.width(10.dp))

            // The name is capped at two lines and ends in an ellipsis when it runs longer.
            Text(
                text = itemInfo.allergenName.toString(),
                modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                color = when {
                    // The when checks run in order, so an added item keeps this colour even when
                    // selected. An item with id 0 that is also selected gets the id 0 colour, not
                    // the selected one.
                    itemInfo.isAdded == true -> Color(0xFFD0D5DD)
                    itemInfo.id == 0 -> Color(0xFFFF8829)
                    itemInfo.isSelected == 1 -> Color(0xFF24135F)
                    else -> Color(0xFF292F30)
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
