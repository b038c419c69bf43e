/*
 * Opens the add-allergen popup by passing true to the supplied callback.
 */
package com.renronor.PellaVel.allergens

internal class AllergenPopupOpenAction(
    private val isAddAllergenPopup: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        isAddAllergenPopup(true)
    }
}
