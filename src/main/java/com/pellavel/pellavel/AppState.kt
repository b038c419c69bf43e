package com.pellavel.pellavel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.renronor.PellaVel.bottomBar.BottomBarTab

/**
 * Responsible for holding app-level navigation state and containing UI-related logic.
 */
@Stable
class AppState(
    val navController: NavHostController,
) {

    /**
     * Bottom bar items
     */
    val bottomBarTabs = BottomBarTab.values()
    /**
     * Built once when AppState is constructed. Bottom bar visibility is decided by exact string
     * equality against these routes.
     */
    private val bottomBarRoutes = bottomBarTabs.map { it.route }

    /**
     * Represents whether the bottom bar should be shown
     */
    val shouldShowBottomBar: Boolean
        /**
         * Reading the back stack as Compose state recomposes callers on each navigation. A null
         * route is never in the list, so the bar stays hidden.
         */
        @Composable get() = navController
            .currentBackStackEntryAsState().value?.destination?.route in bottomBarRoutes

    /**
     * State of current route for navigation component
     */
    val currentRoute: String?
        get() = navController.currentDestination?.route

    /**
     * UI logic for navigating to a bottom bar route
     */
    fun navigateToBottomBarRoute(route: String) {
        // Selecting the tab that is already current does nothing.
        if (route != currentRoute) {
            navController.navigate(route) {
                // Pop up to the start destination of the graph to avoid building up a large stack of
                // destinations on the back stack as users select items
                popUpTo(findStartDestination(navController.graph).id) {
                    // Saves the state of popped tabs so restoreState can bring it back later.
                    saveState = true
                }

                // Avoid multiple copies of the same destination when re selecting the same item
                launchSingleTop = true

                // Restore state when re selecting a previously selected item
                restoreState = true
            }
        }
    }

    /**
     * UI logic to navigate in the app when equivalent to back button click
     */
    fun upPress() {
        navController.navigateUp()
    }

    /**
     * Navigates to [route], popping the back stack up to and including the start destination
     */
    fun clearAndNavigate(route: String) {
        navController.navigate(route) {
            popUpTo(navController.graph.startDestinationId) {
                // The start destination is popped too, so back from [route] does not return to it.
                inclusive = true
            }
        }
    }

    /**
     * Navigates only while the [from] entry's lifecycle is resumed
     */
    fun navigateToHomeItemDetail(itemId: Int, from: NavBackStackEntry) {
        // Events that arrive while [from] is not resumed, such as during a transition, are
        // dropped.
        if (from.lifecycleIsResumed()) {
            navController.navigate("homedetail")
        }
    }
}
