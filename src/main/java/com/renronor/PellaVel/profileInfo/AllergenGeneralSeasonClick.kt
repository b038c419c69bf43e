/*
 * Used as a click handler: each call passes the current values of the shared general list and the
 * selection flag to the host's callbacks, then reports the "Season" label through onChange.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState
import com.renronor.PellaVel.modal.AllergensGeneral

/** Click de Season: actualiza la lista general y banderas de selección. */
internal class AllergenGeneralSeasonClick(
    private val updateGeneralList: (List<AllergensGeneral>) -> Unit,
    private val isSelected: (Boolean) -> Unit,
    private val onChange: (String) -> Unit,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>,
    private val isSelectedItem: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        updateGeneralList(allergenGeneralList.value)
        isSelected(isSelectedItem.value)
        // This runs last, after both values have been handed over.
        onChange("Season")
    }
}
