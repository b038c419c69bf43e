/*
 * Reports isSelectedItem's value, read at call time, through isSelected, then calls onChange with
 * "AllergenGeneral".
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState

internal class AllergenIndoorSelectAction(
    private val isSelected: Function1<Boolean, Unit>,
    private val onChange: Function1<String, Unit>,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {

        isSelected(isSelectedItem.value)
        onChange("AllergenGeneral")

    }
}
