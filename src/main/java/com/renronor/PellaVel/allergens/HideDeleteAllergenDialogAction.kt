/*
 * A no-argument callback that closes the delete-allergen dialog by clearing its shared visibility
 * state.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState

class HideDeleteAllergenDialogAction(
    private val isShowDeleteAllergenState: MutableState<Boolean>
): Function0<Unit>{
    override fun invoke() {
        isShowDeleteAllergenState.value = false
    }
}
