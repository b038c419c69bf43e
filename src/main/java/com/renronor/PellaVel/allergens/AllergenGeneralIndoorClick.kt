/*
 * Click action, callable as a no-argument function, that passes the current general allergen list
 * and selection flag to the caller's callbacks and then reports the "Indoor" choice.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.AllergensGeneral

class AllergenGeneralIndoorClick(
    private val updateGeneralList: (List<AllergensGeneral>) -> Unit,
    private val isSelected: (Boolean) -> Unit,
    private val onChange: (String) -> Unit,
    private val allergenGeneralListDelegate: MutableState<List<AllergensGeneral>>,
    private val isSelectedItemDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        updateGeneralList(allergenGeneralListDelegate.value)
        isSelected(isSelectedItemDelegate.value)
        // This runs after the list and flag are passed on, so a receiver reacting to the change
        // already holds both.
        onChange("Indoor")
    }
}
