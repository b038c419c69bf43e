/*
 * Draws the "Clear All" text inside a row, coloured by the indoor selection flag so that it looks
 * active only while the flag is true.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.AllergenIndoorClearAllLabel(isSelectedItem: MutableState<Boolean>) {
    // When the flag is true the text uses 0xFF292F30, and otherwise 0xFFCECECE; the clear-all and
    // toggle handlers write this flag.
    val clearAllColor = if (readBottomSheetIndoorFlag(isSelectedItem)) 0xFF292F30 else 0xFFCECECE

    // Every text parameter is passed explicitly, and maxLines is unbounded, so long text wraps
    // onto more lines.
    Text(
        text = "Clear All",
        modifier = Modifier,
        color = Color(clearAllColor),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontStyle = null,
        fontFamily = null,
        textDecoration = null,
        textAlign = null,
        lineHeight = TextUnit.Unspecified,
        overflow = TextOverflow.Clip,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
        minLines = 1
    )
}
