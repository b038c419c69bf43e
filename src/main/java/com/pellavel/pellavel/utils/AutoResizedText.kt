/*
 * Keeps the style and a fits flag in state keyed on style and text, so a new string or style
 * starts again from the given size. Each layout that overflows the width stores a smaller copy of
 * the style, which lays the text out again. The drawing modifier paints nothing until a pass
 * reports no overflow, so the too-large passes never show.
 */
package com.pellavel.pellavel.utils

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isUnspecified

/**
 * One line of text that shrinks its font by 5% per layout pass until it fits the width; it is
 * drawn only once it fits.
 */
@Composable
fun AutoResizedText(
    text: String,
    style: TextStyle = LocalTextStyle.current,
    modifier: Modifier = Modifier,
    color: Color = style.color
) {
    var resizedStyle by remember(style, text) { mutableStateOf(style) }
    var fits by remember(style, text) { mutableStateOf(false) }
    val defaultFontSize = MaterialTheme.typography.bodyLarge.fontSize
    Text(
        text = text,
        color = color,
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        softWrap = false,
        style = resizedStyle,
        onTextLayout = { result ->
            if (result.didOverflowWidth) {
                // A style with no font size shrinks from the theme's bodyLarge size instead; a
                // 20.sp font goes to 19.sp, then 18.05.sp.
                val size = if (resizedStyle.fontSize.isUnspecified) defaultFontSize else resizedStyle.fontSize
                resizedStyle = resizedStyle.copy(fontSize = size * 0.95f)
            } else {
                // Stays true until style or text changes, so a later overflow shrinks text that is
                // already visible.
                fits = true
            }
        }
    )
}
