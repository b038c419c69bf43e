/*
 * Handles back presses on the dashboard: on the home destination it finishes the activity, and
 * from any other destination it navigates to home.
 */
package com.pellavel.pellavel.ui.dashboard

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.pellavel.pellavel.R

internal class NavigateHomeOnBackPress(
    private val navController: NavController,
    private val activity: DashboardActivity
): (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {

        if (navController.currentDestination?.id == R.id.navigation_home) {
            activity.finish()
        } else {
            navController.navigate(R.id.navigation_home)
        }

    }
}
