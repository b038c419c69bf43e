/*
 * Renders the "Clear All" label as button row content, light grey 0xFFCECECE while isSelectedItem
 * is false and dark 0xFF292F30 when it is true.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private class ClearAllButtonContent(private val isSelectedItem: MutableState<Boolean>) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Clear All", fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color =
                if (isSelectedItem.value)  Color(0xFF292F30) else Color(0xFFCECECE)
        )
    }
}
