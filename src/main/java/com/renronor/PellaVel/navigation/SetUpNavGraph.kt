/*
 * Hosts the app's navigation in a NavHost that starts at HOME_GRAPH and applies the caller's inner
 * padding, so every screen is laid out inside it.
 */
package com.renronor.PellaVel.navigation

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun SetUpNavGraph(context: Activity,navController: NavHostController, innerPadding: PaddingValues) {
    NavHost(
        navController = navController,
        startDestination = HOME_GRAPH,
        modifier = Modifier.padding(innerPadding)
    ) {
        // navGraph declares the nested graph routed as HOME_GRAPH; without it the start
        // destination would not exist in this graph.
        navGraph(context,navController)
    }
}
