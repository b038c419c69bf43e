/*
 * Returns IntOffset(offsetInPx - 10, -(offsetInPx - 10)) and ignores the density, so 30 gives (20,
 * -20).
 */
package com.renronor.PellaVel.allergens

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class IntOffsetByPx(
    private val offsetInPx: Int
) : (Density) -> IntOffset {
    override fun invoke(p1: Density): IntOffset = IntOffset(offsetInPx - 10, -(offsetInPx - 10))
}
