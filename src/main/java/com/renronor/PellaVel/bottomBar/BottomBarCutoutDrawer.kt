package com.renronor.PellaVel.bottomBar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp

/**
 * Builds a DrawScope lambda that draws the bottom bar with a cutout.
 * It creates a circular hole in the bar to make room for the central scan button.
 *
 * @param arenaButtonRadius The radius of the circular cutout.
 */
fun BottomBarCutoutDrawer(arenaButtonRadius: Dp): DrawScope.() -> Unit = {
    // Calculate the center position of the circular cutout.
    val canvasWidth = size.width
    val centerX = canvasWidth / 2

    // Create a circular Rect for the cutout area.
    // The radius must be converted from Dp to pixels using toPx().
    val cutoutRect = Rect(Offset(centerX, 0f), arenaButtonRadius.toPx())

    // Define a path for the cutout shape.
    val path = Path().apply {
        // The oval is centred on the top edge (y = 0), so only its lower half overlaps the bar and
        // it reads as a semicircular notch.
        addOval(cutoutRect)
    }

    // Use a clip operation to create the hole.
    clipPath(path, clipOp = ClipOp.Difference) {
        // Difference clipping fills the whole canvas except the oval, leaving that area
        // transparent.
        drawRect(color = Color(0xFFF3F4F9))
    }
}
