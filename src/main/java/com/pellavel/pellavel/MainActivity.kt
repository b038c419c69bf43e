/*
 * Launches the app: onCreate turns on Firebase Messaging auto-init and sets App as the Compose
 * content. App shows the onboarding graph until the stored logged-in flag is true, then hands off
 * to DashboardActivity. rememberAppState keeps one AppState across recompositions, and
 * findStartDestination resolves the innermost start destination that AppState pops up to when
 * switching tabs.
 */
package com.pellavel.pellavel

import android.os.Bundle
import androidx.activity.compose.setContent
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.renronor.PellaVel.dataStore.LocalStorage
import com.renronor.PellaVel.navigation.NavOnboardingGraph
import com.renronor.PellaVel.ui.theme.PellaVelTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.CoroutineScope

/**
 * The annotation's argument names the superclass that Hilt_MainActivity extends, which lets Hilt
 * inject this activity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Firebase.messaging.isAutoInitEnabled = true

        setContent {
            App(this)
        }
    }
}

@Composable
fun App(context : MainActivity) {
    // A plain local, not remembered, so it is false again each time App runs; it only blocks a
    // second launch within one run.
    var isDashboardOpened = false
    PellaVelTheme {
        val appState = rememberAppState()
        val systemUiController = rememberSystemUiController()
        SideEffect {
            systemUiController.setStatusBarColor(
                color = Color.Transparent
            )
        }
        // Starts as false, so the onboarding branch composes first until LocalStorage's flow emits
        // a stored true.
        val loggedIn = LocalStorage(context).getLoggedInFlag().collectAsState(initial = false).value
        if (loggedIn) {
            if (!isDashboardOpened) {
                isDashboardOpened = true
                val intent = Intent(
                    context,
                    DashboardActivity::class.java
                ).apply {
                    // If DashboardActivity is already in the task, activities above it are cleared
                    // and that instance receives the intent; finish() then drops this activity so
                    // back does not return here.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                context.startActivity(intent)
                context.finish()
            }
        } else {
            val navController = rememberNavController()
            NavOnboardingGraph(navController = navController, context, appState)
        }
    }
}

@Composable
fun rememberAppState(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    navController: NavHostController = rememberNavController(),
    resources: Resources = resources(),
    coroutineScope: CoroutineScope = rememberCoroutineScope()): AppState {
    // AppState is rebuilt when any key changes, for example after a configuration change gives new
    // resources, though only navController is passed in.
    return remember(scaffoldState, navController, resources, coroutineScope) {
        AppState(
            navController = navController
        )
    }
}

internal fun NavBackStackEntry.lifecycleIsResumed() =
    this.lifecycle.currentState == Lifecycle.State.RESUMED

@Composable
private fun resources(): Resources {
    // Read so that configuration changes recompose with fresh resources
    val configuration = LocalConfiguration.current

    val context = LocalContext.current
    return context.resources
}

private val NavGraph.startDestination: NavDestination? get() = findNode(startDestinationId)


/**
 * Find the start destination of the nested graph. Recurse until the start destination
 * of a nested graph is not a NavGraph
 */
internal tailrec fun findStartDestination(graph: NavDestination): NavDestination {
    return if (graph is NavGraph) {
        // For a root graph whose start is a nested graph whose start is a screen, two steps return
        // the screen; a start id with no node makes startDestination null and the !! throws.
        findStartDestination(graph.startDestination!!)
    } else {
        graph
    }
}
