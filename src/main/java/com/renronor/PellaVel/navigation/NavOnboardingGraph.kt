/*
 * Hosts the onboarding navigation graph that MainActivity shows, starting at "Onboarding" and
 * linking splash, sign-up, login, number verification and profile setup by string routes. Each
 * screen receives the shared controller and the activity, and moves on by navigating to these
 * routes. The "BottomBar" route ends the flow: it shows login once when a clear-data preference is
 * set, or else hands off to DashboardActivity and closes this activity.
 */
package com.renronor.PellaVel.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pellavel.pellavel.AppState
import com.pellavel.pellavel.MainActivity
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.dataStore.LocalStorage
import com.renronor.PellaVel.modal.UserInfo
import com.renronor.PellaVel.profile.SetProfileScreen
import com.renronor.PellaVel.profileInfo.ProfileInfoScreen
import com.renronor.PellaVel.signin.LoginScreen
import com.renronor.PellaVel.signup.CreateAccountScreen
import com.renronor.PellaVel.signup.VerifyNumberScreen
import com.renronor.PellaVel.welcome.OnboardingScreen
import com.renronor.PellaVel.welcome.SplashScreen
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun NavOnboardingGraph(
    navController: NavHostController = rememberNavController(),
    context: MainActivity,
    appState: AppState
) {

    // Plain local captured by the route lambdas, so it lives only as long as this call of the
    // composable; it stops repeated recompositions of "BottomBar" from starting the dashboard more
    // than once.
    var isOpeningDashboard = false

    NavHost(
        navController = navController,
        startDestination = "Onboarding"
    ) {
        composable("Splash") {
            SplashScreen(navController, context)
        }
        composable("Onboarding") {
            OnboardingScreen(navController, context)
        }
        composable("CreateAccount") {
            CreateAccountScreen(navController, context)
        }
        composable("Login") {
            LoginScreen(navController, context)
        }
        // Only parentPage is read; the isEmailLogin path argument is ignored here.
        composable("VerifyNumber/{parentPage}/{isEmailLogin}") { backStackEntry ->
            val parentPage = backStackEntry.arguments?.getString("parentPage") ?: ""
            // The caller must put a UserInfo under "UserInfo" in its own savedStateHandle before
            // navigating; if it is absent, this route draws nothing.
            val result =
                navController.previousBackStackEntry?.savedStateHandle?.get<UserInfo>("UserInfo")
                    ?: return@composable
            VerifyNumberScreen(navController, context, result,parentPage)
        }
        composable("SetProfile") {
           SetProfileScreen(navController, context)
        }
        composable("ProfileInfo") {
            ProfileInfoScreen(navController, context)
        }
        composable("BottomBar") {
            // Read once and kept across recomposition and configuration change, so resetting the
            // preference below does not switch this entry to the dashboard branch.
            val data = rememberSaveable { PellaVelPreferenceManager.getBoolean(
                "com_pellavel_alleraiduser_clear_data",
                false
            ) }
            if(data == true){
                PellaVelPreferenceManager.setBoolean("com_pellavel_alleraiduser_clear_data",false)
                LoginScreen(navController, context)
            }else {
                if(isOpeningDashboard){
                    return@composable
                }
                isOpeningDashboard = true
                // The onboarding ends here: the stored flag sends the next launch to the dashboard.
                GlobalScope.launch { LocalStorage(context).storeUserBool(true) }
                // Start a new activity to handle dashboard and bottom bar
                val intent = Intent(context, DashboardActivity::class.java).apply {
                    // Reuse an existing dashboard instance instead of stacking a new one
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                context.startActivity(intent)
                // Closes MainActivity so that Back from the dashboard does not return to
                // onboarding.
                context.finish()
            }
        }
    }
}
