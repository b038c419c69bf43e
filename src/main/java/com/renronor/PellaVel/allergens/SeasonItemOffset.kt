/*
 * Shifts right and up by offsetInPx minus 10 and ignores density; for example, 30 gives
 * IntOffset(20, -20).
 */
package com.renronor.PellaVel.allergens

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class SeasonItemOffset internal constructor(
    val offsetInPx: Int,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(offsetInPx - 10, -(offsetInPx - 10))
    }

}
