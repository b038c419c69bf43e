/*
 * When invoked, this sends the current allergen list to updateGeneralList, reports the current
 * isSelectedItem value, and then passes "Indoor" to onChange. All values are read when it is
 * called, not when it is constructed.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState

import com.renronor.PellaVel.modal.AllergensGeneral

internal class IndoorAllergenAction(
    private val updateGeneralList: (List<AllergensGeneral>) -> Unit,
    private val isSelected: (Boolean) -> Unit,
    private val onChange: (String) -> Unit,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>,
    private val isSelectedItem: MutableState<Boolean>
) : () -> Unit {

    override operator fun invoke() {
        updateGeneralList(
            allergenGeneralList.value,
        )
        isSelected(isSelectedItem.value)
        onChange("Indoor")
    }
}
