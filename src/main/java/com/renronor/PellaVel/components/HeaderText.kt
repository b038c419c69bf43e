/*
 * Shows a heading as bold, dark gray 30 sp text, starting from the theme's displayMedium style.
 */
package com.renronor.PellaVel.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) {
    // The explicit fontSize and fontWeight arguments take precedence over the matching values in
    // style.
    Text(
        text = text,
        modifier = modifier,
        color = Color(0xFF292F30),
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.displayMedium
    )
}
