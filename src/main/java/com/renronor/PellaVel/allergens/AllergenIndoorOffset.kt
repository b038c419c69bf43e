/*
 * Builds one IntOffset from a pixel count, and the result is the same for any density.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class AllergenIndoorOffset(private val offsetInPx: Int) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        // For example, 30 px gives (20, -20), which moves right and up.
        return IntOffset(x = offsetInPx - 10, y = -(offsetInPx - 10))
    }
}
