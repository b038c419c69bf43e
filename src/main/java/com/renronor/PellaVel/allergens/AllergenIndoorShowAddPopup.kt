package com.renronor.PellaVel.allergens

class AllergenIndoorShowAddPopup(
    private val isAddAllergenPopup: (Boolean) -> Unit
) : () -> Unit {
    /**
     * Always passes true; this callback opens the popup, never closes it.
     */
    override fun invoke() {
        isAddAllergenPopup(true)
    }
}
