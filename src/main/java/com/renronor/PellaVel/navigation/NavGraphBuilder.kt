package com.renronor.PellaVel.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import com.renronor.PellaVel.bottomBar.BottomBarTab

fun NavGraphBuilder.navGraph(context : Activity,navController: NavHostController) {
    // This nested graph takes the Home tab route and starts at HOME_GRAPH. All four tab graphs
    // register their destinations inside it.
    navigation(
        route = BottomBarTab.HOME.route,
        startDestination = HOME_GRAPH
    ) {
        addHomeGraph(context,navController)
        addDiaryGraph(context,navController)
        addTreatmentGraph(context,navController)
        addAllergensGraph(context,navController)
    }
}
