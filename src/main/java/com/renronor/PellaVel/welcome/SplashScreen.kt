/*
 * Shows a white splash screen with a centred logo, two rows of tagline words and a second logo
 * pinned to the bottom, then moves on to the "Onboarding" route. A coroutine started on first
 * composition runs a 0-to-1 animation and a pause, then swaps the splash entry for onboarding in
 * the navigation back stack. A private helper reads a stored flag saying whether onboarding was
 * completed.
 */
package com.renronor.PellaVel.welcome

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.pellavel.pellavel.MainActivity
import com.pellavel.pellavel.R
import kotlinx.coroutines.delay

/**
 * The LaunchedEffect is keyed on a constant, so recompositions do not restart it; it runs once
 * each time the screen enters composition. Navigation happens after 2500 ms of animation plus a
 * 1000 ms delay, about 3500 ms in all. If the screen leaves composition sooner, the coroutine is
 * cancelled and neither navigation call runs. Popping before navigating removes the splash from
 * the back stack, so pressing back on onboarding does not return here.
 */
@Composable
fun SplashScreen(
    navController: NavHostController,
    context: Activity,
) {
    // Remember the alpha animation state
    val alpha = remember { Animatable(0f) }
    // Launch a coroutine to handle the animation and navigation
    LaunchedEffect(true) {
        // Animate the alpha value
        alpha.animateTo(
            1f,
            tween(2500) // Animation duration in milliseconds
        )

        // Delay for a certain period after the animation
        delay(1000)

// Remove the current entry from the back stack
        navController.popBackStack()

// Navigate to the onboarding screen
        navController.navigate("Onboarding")

    }

    // Box stacks its children, so the centred Column and the bottom Column below are drawn in the
    // same full-screen area. The bottom one overrides the TopStart default with its own alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Column to arrange contents vertically
        Column(
            modifier = Modifier
                .fillMaxSize() // Fill the available space
                .background(Color.White), // Background color
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box holding the logo
            Box {
                // Image composable for the PellaVel logo
                Image(
                    painter = painterResource(R.drawable.pellavel_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .width(128.dp)
                        .height(185.dp)
                )



            } // End of Box
            // Row height is fixed at 24dp, matching the divider height, so the words and dividers
            // line up along the top edge.
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {


                Text(
                    text = "Monitor",
                    color = Color(0xFF3A4546),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                )


                // The padding comes before width and background, so each divider takes 15 + 1 + 15
                // = 31dp of row width. Only the middle 1dp is painted grey.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 15.dp,
                            end = 15.dp
                        )
                        .height(24.dp)
                        .width(1.dp)
                        .background(Color(0xFFC4CAD2))
                )

                Text(
                    text = "Manage",
                    color = Color(0xFF3A4546),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                )

                Box(
                    modifier = Modifier
                        .padding(
                            start = 15.dp,
                            end = 15.dp
                        )
                        .height(24.dp)
                        .width(1.dp)
                        .background(Color(0xFFC4CAD2))
                )

                Text(
                    text = "Master",
                    color = Color(0xFF3A4546),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                )

            }
            // Second tagline line, placed 10dp below the first. Its single word is centred by the
            // Column's horizontal alignment.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .height(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {


                Text(
                    text = "Allergies",
                    color = Color(0xFF3A4546),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                )

            }


        } // End of Column
        // fillMaxWidth lets CenterHorizontally centre the image across the whole screen width, not
        // just within the image's own width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 50dp bottom padding lifts the logo off the screen edge inside the bottom-aligned
            // column.
            Image(
                painter = painterResource(R.drawable.bottomlogo),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .width(182.dp)
                    .height(74.dp)
            )
        }
    } // End of Box



}




// Check if the on boarding screen was previously finished or not
private fun onBoardingIsFinished(context: MainActivity): Boolean {
    // The "onBoarding" preference file is private to the app.
    val onBoardingPreferences = context.getSharedPreferences("onBoarding", MODE_PRIVATE)
    // Returns false when the "isFinished" key has never been written. It becomes true only after
    // some other code stores true under that key.
    return onBoardingPreferences.getBoolean("isFinished", false)
}
