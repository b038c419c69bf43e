/*
 * Registers the home tab and its detail destination on the graph builder, passing the shared nav
 * controller and hosting activity to each screen.
 */
package com.renronor.PellaVel.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renronor.PellaVel.bottomBar.BottomBarTab
import com.renronor.PellaVel.home.HomeDetailScreen
import com.renronor.PellaVel.home.HomeScreen

const val HOME_GRAPH = "homescreen"

fun NavGraphBuilder.addHomeGraph(context : Activity, navController: NavHostController) {
    composable(BottomBarTab.HOME.route) {
        HomeScreen(navController,context)
    }
    // This route is a literal string, so a navigate call to this screen must use exactly
    // "homedetail".
    composable("homedetail") {
        HomeDetailScreen(navController,context)
    }
}
