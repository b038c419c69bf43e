/*
 * Renders one indoor allergen as a row with an icon followed by its name. Calling the instance
 * draws the row from the AllergensIndoor it holds, and three fields decide the look. isAdded greys
 * out both the icon and the text. isSelected equal to 1 swaps in selectedIcon and a different text
 * color. An id of 0 gets its own text color.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.renronor.PellaVel.modal.AllergensIndoor

class AllergenIndoorRowContent(private val indoor: AllergensIndoor) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only a true isAdded counts as added, so null or false falls to the else branch.
            // Because size comes before padding, the image gets 30dp of the 50dp width.
            if (indoor.isAdded == true) {
                // Already added allergens show a greyed-out icon
                Image(
                    painter = rememberAsyncImagePainter(model = indoor.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(start = 20.dp),

                    colorFilter = ColorFilter.tint(color = Color(0xFFD0D5DD)),

                    )
            } else {
                // Any isSelected other than 1, including null, keeps the plain icon.
                Image(
                    painter = rememberAsyncImagePainter(model = if(indoor.isSelected == 1) indoor.selectedIcon else indoor.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(start = 20.dp),

                    )
            }

            // The checks run in order, so isAdded beats an id of 0, and an id of 0 beats
            // selection. An added item with id 0 still gets the grey.
            val textColor = if (indoor.isAdded == true) Color(0xFFD0D5DD)
            else if (indoor.id == 0) Color(0xFFFF8829)
            else if (indoor.isSelected == 1) Color(0xFF24135F)
            else Color(0xFF292F30)
            Text(
                text = indoor.allergenName.toString(),
                color = textColor,
                fontSize = 16.sp,
                maxLines = 2,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(start = 5.dp, end = 5.dp)

            )
        }
    }
}
