/*
 * Builds the app's root Scaffold: a bottom bar appears only when appState asks for it, and the
 * content area reads the logged-in flag from LocalStorage and hosts the navigation graph with the
 * scaffold's inner padding.
 */
package com.renronor.PellaVel.bottomBar

import android.app.Activity
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.pellavel.pellavel.AppState
import com.renronor.PellaVel.dataStore.LocalStorage
import com.renronor.PellaVel.navigation.SetUpNavGraph

@Composable
fun AppScaffold(navController: NavController,  context: Activity, appState: AppState) {
    rememberScaffoldState()

    Scaffold(
        bottomBar = {
            if (appState.shouldShowBottomBar) {
                // currentRoute is force-unwrapped, so it must be non-null whenever
                // shouldShowBottomBar is true.
                BottomBar(tabs = appState.bottomBarTabs, currentRoute = appState.currentRoute!!, navigateToRoute =appState::navigateToBottomBarRoute )
            } },


        content = { innerPadding ->

            val dataStore = LocalStorage(context)
            val loggedInFlag =
                dataStore.getLoggedInFlag().collectAsState(false).value

            if(loggedInFlag){
                // collectAsState starts at false, so the first frame takes the else branch until a
                // stored flag arrives.
                SetUpNavGraph(context=context, navController = appState.navController,innerPadding )
            } else {

                SetUpNavGraph(context=context, navController = appState.navController,innerPadding )
            }

        },

    )

}
