/*
 * Confirms the indoor selection. It first passes the current selectedAllergensIndoor list to
 * totalAddAllergenIndoor, then reports the category "Indoor" through allergenName.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState

import com.renronor.PellaVel.modal.AllergensIndoor

internal class AllergenIndoorListAction(
    private val totalAddAllergenIndoor: Function1<List<AllergensIndoor>, Unit>,
    private val allergenName: Function1<String, Unit>,
    private val selectedAllergensIndoor: MutableState<List<AllergensIndoor>>
) : () -> Unit {

    override fun invoke() {

       val addList =
           selectedAllergensIndoor.value
        println(addList)
        totalAddAllergenIndoor(selectedAllergensIndoor.value)

        allergenName("Indoor")
    }
}
