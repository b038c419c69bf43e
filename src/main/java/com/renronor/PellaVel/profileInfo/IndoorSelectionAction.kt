/*
 * Hands the current indoor allergen list to updateIndoorList, and only afterwards calls onChange
 * with "Indoor".
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.runtime.MutableState

import com.renronor.PellaVel.modal.AllergensIndoor

internal class IndoorSelectionAction(
    private val updateIndoorList: (List<AllergensIndoor>) -> Unit,
    private val onChange: (String) -> Unit,
    private val allergenIndoorList: MutableState<List<AllergensIndoor>>,
) : () -> Unit {

    override fun invoke() {
        // Passes the list value read at click time, not the state holder.
        updateIndoorList(allergenIndoorList.value)
        onChange("Indoor")
    }
}
