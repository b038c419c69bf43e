/*
 * Reports the current isSelectedItem value through isSelected, then calls onChange with
 * "AllergenGeneral", always in that order.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState

internal class GeneralSelectionAction(
    private val isSelected: (Boolean) -> Unit,
    private val onChange: (String) -> Unit,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isSelected(isSelectedItem.value)
        onChange("AllergenGeneral")
    }
}
