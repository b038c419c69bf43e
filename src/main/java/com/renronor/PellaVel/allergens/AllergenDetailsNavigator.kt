/*
 * Packs the chosen allergen, the current token and the profile id into an AllergenDetails, saves
 * it on the current back-stack entry under "AllegenInfo", then navigates to "AllergensDetail"; it
 * serves as a no-argument click callback.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.renronor.PellaVel.allergens.modal.AllergenDetails
import com.renronor.PellaVel.allergens.modal.AllergenInfoModal
import com.example.example.UserProfile

internal class AllergenDetailsNavigator(
    private val itemInfo: AllergenInfoModal,
    private val navController: NavHostController,
    private val userTokenState: MutableState<String>,
    private val userProfileState: MutableState<UserProfile>,
) : () -> Unit {
    override fun invoke() {
        val itemJson = AllergenDetails(
            itemInfo.id,
            itemInfo.allergenName.toString(),
            itemInfo.icon.toString(),
            itemInfo.selectedIcon.toString(),
            itemInfo.type.toString(),
            itemInfo.createdBy.toString(),
            itemInfo.allergenType.toString(),
            itemInfo.colorCode.toString(),
            userTokenState.value,
            userProfileState.value.id
        )
        // This is set before navigate, while the current entry is still this screen; if there is
        // no entry or handle, the value is dropped but navigation still runs.
        navController.currentBackStackEntry?.savedStateHandle?.set("AllegenInfo", itemJson)
        navController.navigate("AllergensDetail")
    }
}
