/*
 * Builds an IntOffset from a pixel offset, ignoring density: shifted right and up by offsetInPx
 * minus 10.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class SeasonOffset(
    private val offsetInPx: Int,
) : Function1<Density, IntOffset> {
    /**
     * Example: offsetInPx 30 gives IntOffset(20, -20).
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(offsetInPx - 10, -(offsetInPx - 10))
}
