package com.renronor.PellaVel.allergens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class SaveButtonContent(
    private val isSelectedItem: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {

    // The Save label is white only while isSaveEnabled returns true for
    // isSelectedItem, and light gray otherwise.
    val selectedColor = if (isSaveEnabled(isSelectedItem)) Color.White else Color.LightGray

    Text(
        text = "Save",
        color = selectedColor,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold
    )

    }
}
