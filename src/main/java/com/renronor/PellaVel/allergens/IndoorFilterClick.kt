/*
 * Click handler for the Indoor filter. It hands the current allergen list to updateGeneralList and
 * the selection flag to isSelected, then reports "Indoor" through onChange, in that order.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState

import com.renronor.PellaVel.modal.AllergensGeneral

internal class IndoorFilterClick(private val updateGeneralList: (List<AllergensGeneral>) -> Unit, private val isSelected: (Boolean) -> Unit, private val onChange : (String) -> Unit, private val allergenGeneralList: MutableState<List<AllergensGeneral>>, private val isSelectedItem: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        updateGeneralList(allergenGeneralList.value)
        isSelected(isSelectedItem.value)
        onChange("Indoor")
    }
}
