package com.renronor.PellaVel.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import com.renronor.PellaVel.bottomBar.BottomBarTab

fun NavGraphBuilder.navGraph(context : Activity,navController: NavHostController) {
    // This nested graph is HOME_GRAPH, where the host starts, and it starts at the Home tab route.
    // All four tab graphs register their destinations inside it.
    navigation(
        route = HOME_GRAPH,
        startDestination = BottomBarTab.HOME.route
    ) {
        addHomeGraph(context,navController)
        addDiaryGraph(context,navController)
        addTreatmentGraph(context,navController)
        addAllergensGraph(context,navController)
    }
}
