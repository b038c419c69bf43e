/*
 * Draws a clickable close icon that empties the search text held in a MutableState, the same kind
 * of state SearchTextChangeAction writes on each edit.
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

internal class ClearSearchIcon(
    private val searchOutdoor: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .clickable {
                    println("close key board ------")
                    // Writing the state value makes composables that read searchOutdoor recompose
                    // with the emptied text.
                    searchOutdoor.value = ""
                },
            tint = Color(0xFF74777F),
        )
    }
}
