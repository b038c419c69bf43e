/*
 * Draws a close icon for the indoor allergen search whose tap empties the shared search text, so
 * every reader of that state sees an empty query.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class AllergenIndoorSearchIcon(
    private val searchIndoorDelegate: MutableState<String>
) {
    @Composable
    fun Content() {
        val closeIcon = Icons.Default.Close
        // Padding comes before clickable, so the 10 dp margin lies outside the tap area, and the
        // null contentDescription gives the icon no accessibility label.
        Icon(
            closeIcon,
            contentDescription = null,
            modifier = Modifier.padding(10.dp)
                .clickable(onClick = {
                    println("close key board ------")
                    searchIndoorDelegate.value = ""
                }),
            tint = Color(0xFF74777F)
        )
    }
}
