/*
 * Draws the fixed "Clear All" text inside a Row, taking its color from isSelectedItem.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.ClearAllLabel(
    isSelectedItem: MutableState<Boolean>,
) {
    // Only the color follows state: the first color when isSelectedItem is true, the second
    // otherwise. The label has no click handling of its own.
    Text(
        text = "Clear All",
        modifier = Modifier,
        color = Color(if (isSelectedItem.value) 0xFF292F30 else 0xFFCECECE),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
