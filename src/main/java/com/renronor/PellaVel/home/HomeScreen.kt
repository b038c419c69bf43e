/*
 * HomeScreen shows a heading and a Details button that navigates to "homedetail", and it loads
 * dashboard data through HomeModal. On first composition it reads the stored auth token and asks
 * HomeModal to fetch dashboard info. While getAuth is true, each composition calls
 * gettingUserInfo. That function handles a nonzero homeModal.state once: it decrypts and parses
 * the response into DashboardMenu, then saves the profile id to preferences and the profile JSON
 * to LocalStorage, or shows a toast when the response reports an error.
 */
package com.renronor.PellaVel.home

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.dataStore.LocalStorage
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.example.example.DashboardMenu
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    // using navController to guide to other screen
    navController: NavHostController, context: Activity
) {
    val hintText = remember { mutableStateOf("") }
    val storage = LocalStorage(context)
    val getAuth = remember { mutableStateOf(true) }
    // The factory builds HomeModal, and viewModel returns the same instance on later
    // recompositions, so its state and loginResponse persist between them.
    val homeModal = viewModel<HomeModal>(
        factory = HomeModalFactory()
    )

    // Starts as an empty DashboardMenu and is replaced once a successful response is parsed.
    val dashboardMenu: MutableState<DashboardMenu> = remember {
        mutableStateOf(
            DashboardMenu()
        )
    }


    // load the dashboard once using the stored auth token
    LaunchedEffect(Unit) {
        val authToken: String? =
            PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")

        // The fetch is only started when the preference lookup returns a token.
        if (authToken != null) {
            homeModal.fetchDashboardInfo(context, authToken)
        }
    }


    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Called directly during composition rather than from an effect, so it runs again on every
        // recomposition.
        if (getAuth.value) {
            gettingUserInfo(homeModal, context, dashboardMenu, storage)
        }
        Text(
            text = "Home Screen",
            color = Color(android.graphics.Color.parseColor("#23BB00"))
        )

        Button(onClick = {
            //initiating an action redirect n navigating to other screen
            navController.navigate("homedetail")
        }) { //button detail
            Text("Details")
        }

    }


}

private fun gettingUserInfo(
    homeModal: HomeModal,
    activity: Activity,
    dashboardMenu: MutableState<DashboardMenu>,
    storage: LocalStorage
) {

    // A nonzero state marks a response that has not been handled yet.
    if (homeModal.state != 0) {

        if (homeModal.loginResponse.error == false) {

            // Resetting state before parsing stops a later recomposition from decrypting and
            // storing the same response again.
            homeModal.state = 0

            // The response data arrives encrypted, and decrypting it yields the JSON text that
            // Gson maps onto DashboardMenu.
            val dashboardJson = PellaVelCrypto.decrypt(homeModal.loginResponse.data)

            // convert JsonString into Data Class
            dashboardMenu.value = Gson().fromJson(dashboardJson, DashboardMenu::class.java)

            println("user_details ------------------" + dashboardMenu.value.userDetails?.profile)
            val user_details = dashboardMenu.value.userDetails?.profile

            if (user_details != null) {
                PellaVelPreferenceManager.setString(
                    "com_pellavel_alleraiduser_id",
                    user_details.id.toString()
                )
            }
            val convertJsonString = Gson().toJson(user_details)
            println("convertJsonString -------------------- $convertJsonString")


            // The profile is written in a coroutine, so composition does not wait for storage.
            GlobalScope.launch {
                if (user_details != null) {
                    storage.storeUserProfile(convertJsonString)
                }
            }

        } else {

            Toast.makeText(activity, " Fail", Toast.LENGTH_LONG).show()
            // The error path also resets state, so the toast appears once per response.
            homeModal.state = 0
        }

    }
}
