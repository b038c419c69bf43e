/*
 * Registers the allergens tab destinations on a navigation graph builder: the tab screen, a detail
 * screen and a route that hands off to a separate activity. The detail screen reads its
 * AllergenDetails from the previous back stack entry's saved state, so the caller must store the
 * value there under the "AllegenInfo" key before navigating. The profile route draws no UI of its
 * own; it launches ProfileDetailsActivity and then removes itself from the back stack.
 */
package com.renronor.PellaVel.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsActivity
import com.renronor.PellaVel.allergens.AllergensDetailScreen
import com.renronor.PellaVel.allergens.AllergensScreen
import com.renronor.PellaVel.allergens.modal.AllergenDetails
import com.renronor.PellaVel.bottomBar.BottomBarTab

const val ALLERGENS_GRAPH = "allergensscreen"

fun NavGraphBuilder.addAllergensGraph(context: Activity,navController: NavHostController) {
    // This id is captured by the ProfileDetail lambda, so the activity is launched at most once
    // per back stack entry, even when that destination recomposes.
    var openedProfileDetailsEntryId: String? = null
    composable(BottomBarTab.ALLERGENS.route) {
        AllergensScreen(navController,context)

    }
    composable("AllergensDetail"){
        val selectedAllergenInfo = navController.previousBackStackEntry?.savedStateHandle?.
        get<AllergenDetails>("AllegenInfo")
        // If nothing was stored under that key, this destination renders nothing.
        if (selectedAllergenInfo != null) {
            AllergensDetailScreen(navController,context,selectedAllergenInfo)
        }
    }
    composable("ProfileDetail"){
        if (openedProfileDetailsEntryId != it.id) {
            openedProfileDetailsEntryId = it.id
            navController.navigateToProfileDetail(context)
        }
    }
}
fun NavController.navigateToProfileDetail(context: Context) {
    // Navigate to the profile details screen
    val intent = Intent(context, ProfileDetailsActivity::class.java)
    context.startActivity(intent)
    // Removes the top back stack entry; when called from the ProfileDetail route, that entry is
    // the blank route itself.
    popBackStack()
}
