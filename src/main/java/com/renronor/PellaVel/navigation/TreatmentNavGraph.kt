/*
 * Registers the treatment tab on the graph builder: the route taken from BottomBarTab.TREATMENT
 * shows TreatmentScreen, which gets the shared nav controller and hosting activity.
 */
package com.renronor.PellaVel.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renronor.PellaVel.bottomBar.BottomBarTab
import com.renronor.PellaVel.treatment.TreatmentScreen

const val TREATMENT_GRAPH = "treatmentscreen"

fun NavGraphBuilder.addTreatmentGraph(context: Activity,navController: NavHostController) {
    composable(BottomBarTab.TREATMENT.route) {
        TreatmentScreen(navController,context)
    }
}
