package com.renronor.PellaVel.profileInfo

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

private class OffsetByItem(private val offsetInPx: Int) : (Density) -> IntOffset {
    // Shifts right and up by the same pixel amount
    override fun invoke(density: Density): IntOffset {
        // Example: offsetInPx 30 gives IntOffset(20, -20).
        return IntOffset(
            offsetInPx - 10,
            -(offsetInPx - 10)
        )
    }
}
