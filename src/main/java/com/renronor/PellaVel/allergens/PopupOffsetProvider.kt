/*
 * Turns a pixel offset into an IntOffset shifted right and up, ignoring density; with offsetInPx
 * 30, invoke returns (20, -20).
 */
package com.renronor.PellaVel.allergens

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class PopupOffsetProvider(
    private val offsetInPx: Int,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return IntOffset(offsetInPx - 10, -(offsetInPx - 10))
    }
}
