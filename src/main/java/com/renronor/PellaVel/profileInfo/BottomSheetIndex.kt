/*
 * Identity function that returns the given Int index unchanged.
 */
package com.renronor.PellaVel.profileInfo

internal object BottomSheetIndex : Function1<Int, Int> {
    override fun invoke(index: Int): Int = index
}
