/*
 * Shows a three-page onboarding carousel that pages forward by itself, a row of page dots, and two
 * buttons that lead to account creation or to login. OnboardingScreen owns the pager state and the
 * per-page content lists and runs an endless auto-advance loop. It hands the same pager state to
 * ButtonsSection, and PageIndicator reads the current page to color its dots. Both buttons first
 * mark onboarding as finished in shared preferences and then navigate, so the flag is set before
 * the new destination appears.
 */
package com.renronor.PellaVel.welcome

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.AutoResizedText
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Builds the whole onboarding screen; the Activity is used only to reach shared preferences when a
 * button is pressed.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingScreen(
    navController: NavHostController, context: Activity
) {
    // This list sets the page count, because pagerState below takes images.size, so adding an
    // image adds a page; titles and desc are indexed by the same page number and must grow with it
    // or titles[page] and desc[page] throw IndexOutOfBoundsException.
    val images = listOf(
        R.drawable.onboarding_1,
        R.drawable.onboarding_2,
        R.drawable.onboarding_3,
    )
    // The first title is empty because page 0 never reads titles; it draws its own multi-word
    // heading instead.
    val titles = listOf(
        "", "Allergen Alerts", "PellaVel Score"
    )
    val desc = listOf(
        "Stay Allergen-free with PellaVel.",
        "Receive proactive allergen exposure alerts.",
        "Calculated based on air quality index, pollen levels, weather and your allergens."
    )
    // With the three images above, the pager has pageCount = 3.
    val pagerState = rememberPagerState(pageCount = images.size)
    // Keyed on pagerState, so the loop starts once and restarts only if a new state object is
    // created; it is cancelled when the screen leaves composition.
    LaunchedEffect(pagerState) {
        delay(2000) // Delay for the first page
        while (true) {
            // The page number wraps around: on page 2, (2 + 1) % 3 = 0, so the carousel returns to
            // the first page instead of stopping at the last.
            val nextPage = (pagerState.currentPage + 1) % images.size
            // animateScrollToPage can be cancelled mid-animation, for example when the user drags
            // the pager, and that would otherwise end the loop.
            try {
                pagerState.animateScrollToPage(nextPage)
            } catch (e: CancellationException) {
                // ensureActive rethrows only if this effect's own coroutine has been cancelled, so
                // a drag-cancelled scroll lets the loop continue while leaving the screen still
                // stops it.
                ensureActive()
            }
            // The wait starts after the animation returns, so each page stays up for two seconds
            // plus the scroll time.
            delay(2000) // Delay for subsequent pages
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val screenHeightDp = LocalConfiguration.current.screenHeightDp // Get screen height in dp

        Box() {
            Image(painter = painterResource(id = R.drawable.small_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 20.dp, top = 25.dp)
                    .width(117.dp)
                    .height(32.dp)
            )
        }

        // The user can also swipe pages by hand; each page renders images[page] and then one of
        // the two text layouts below.
        HorizontalPager(
            state = pagerState, modifier = Modifier.wrapContentSize()
        ) { page ->
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(26.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = images[page]),
                    contentDescription = null,
                    modifier = Modifier
                        .size(300.dp) // adjust size as needed
                        .padding(bottom = 32.dp),
                    contentScale = ContentScale.Fit
                )
                // Conditional layout for the first screen
                if (page == 0) {
                    // Page 0 stacks two fixed 40 dp rows: three words separated by thin dividers,
                    // then a fourth word, followed by desc[0].
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .height(40.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            AutoResizedText(
                                text = "Monitor",
                                style = MaterialTheme.typography.titleLarge,
                            )
                            // Vertical divider 1 dp wide and 30 dp tall, pushed 5 dp down from the
                            // row top with 15 dp of space on each side.
                            Box(
                                modifier = Modifier
                                    .padding(start = 15.dp, top = 5.dp, end = 15.dp)
                                    .height(30.dp)
                                    .width(1.dp)
                                    .background(Color(0xFFC4CAD2))
                            )
                            AutoResizedText(
                                text = "Manage", style = MaterialTheme.typography.titleLarge
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = 15.dp, top = 5.dp, end = 15.dp)
                                    .height(30.dp)
                                    .width(1.dp)
                                    .background(Color(0xFFC4CAD2))
                            )
                            AutoResizedText(
                                text = "Master", style = MaterialTheme.typography.titleLarge
                            )
                        }
                        Row(
                            modifier = Modifier.height(40.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            AutoResizedText(
                                text = "Allergies", style = MaterialTheme.typography.titleLarge
                            )
                        }
                        Text(
                            text = desc[page],
                            modifier = Modifier.padding(top = 10.dp),
                            color = Color(0xFF3A4546),
                            fontSize = 16.sp,
                        )
                    }
                } else {
                    // Pages 1 and 2 show a bold 24 sp title from titles[page] above the 16 sp text
                    // from desc[page].
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = titles[page],
                            color = Color(0xFF292F30),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = desc[page],
                            modifier = Modifier.padding(top = 10.dp),
                            color = Color(0xFF3A4546),
                            fontSize = 16.sp,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))
        // pageCount is written as 3 rather than images.size, so it must be changed together with
        // the images list; reading pagerState.currentPage here makes the dots recompose on every
        // page change.
        PageIndicator(
            pageCount = 3, currentPage = pagerState.currentPage, modifier = Modifier.padding(0.dp)
        )
        Spacer(modifier = Modifier.weight(1f))

        // Receives the same pagerState that drives the carousel.
        ButtonsSection(
            pagerState, navController, context
        )
    }
}

/**
 * Buttons Section on Onboarding screen
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ButtonsSection(
    pagerState: PagerState,
    navController: NavHostController,
    context: Activity,
) {
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier) {
        // The fixed 180 dp height holds both buttons: 30 dp top padding + 55 dp + 15 dp gap + 55
        // dp = 155 dp, leaving 25 dp spare.
        Box(
            modifier = Modifier
                .height(180.dp)
                .fillMaxSize()
                .padding(start = 30.dp, top = 30.dp, end = 30.dp, bottom = 0.dp)
        ) {
            Column(
                modifier = Modifier
            ) {
                // Primary button, filled green through buttonColors with a zero-width transparent
                // border; the route string "CreateAccount" must match a destination registered in
                // the navigation graph.
                OutlinedButton(
                    onClick = {
                        onBoardingIsFinished(context)
                        navController.navigate("CreateAccount")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF23BB00)
                    ),
                    border = BorderStroke(0.dp, Color.Transparent)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center, // Center the content horizontally
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AutoResizedText(
                            text = "Create a new account",
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color(0xFFFFFFFF)
                        )
                    }
                }
                // Secondary button with a transparent fill and a 1 dp green outline, going to the
                // "Login" route. navigate is called without back-stack options, so the onboarding
                // destination stays beneath the new one.
                OutlinedButton(
                    onClick = {
                        onBoardingIsFinished(context)
                        navController.navigate("Login")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp)
                        .height(55.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    ),
                    border = BorderStroke(1.dp, Color(0xFF23BB00))
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center, // Center the content horizontally
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 8 dp spacer sits before the text, so the centered content is shifted
                        // slightly to the right.
                        Spacer(modifier = Modifier.width(8.dp))
                        AutoResizedText(
                            text = "I already have an account",
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color(0xFF000000)
                        )
                    }

                }
            }
        }
    }
}

/**
 * Page indicator dots for the onboarding pager.
 */
@Composable
fun PageIndicator(
    pageCount: Int, currentPage: Int, modifier: Modifier
) {

    // The caller's modifier is applied to the inner row, not to this full-width column, which only
    // centers the row horizontally.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sized to fit three dots exactly: each dot is 10 dp plus 5 dp padding on both sides, 3 ×
        // 20 dp = 60 dp, so SpaceBetween leaves no gaps.
        Row(
            modifier = modifier.width(60.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // One dot per page, and only the dot whose index equals currentPage is marked
            // selected.
            repeat(pageCount) { index ->
                IndicatorSingleDot(isSelected = index == currentPage)
            }
        }
    }
}


/**
 * Represents a single dot in the page indicator.
 * @param isSelected Boolean indicating if the dot is selected.
 */
@Composable
fun IndicatorSingleDot(isSelected: Boolean) {
    // Both targets are 10 dp, so the animated width stays constant and selection is shown only by
    // color.
    val width = animateDpAsState(targetValue = if (isSelected) 10.dp else 10.dp, label = "")

    // The padding is applied before the size, so each dot is a 10 dp circle inside a 20 dp slot,
    // green when selected and pale otherwise.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .height(10.dp)
            .width(width.value)
            .clip(CircleShape)
            .background(if (isSelected) Color(0xFF23BB00) else Color(0xFFE7E0FF))
    )
}

/**
 * Writes isFinished = true into the private "onBoarding" preferences file; any code that checks
 * this flag must use the same file name and key.
 */
private fun onBoardingIsFinished(context: Activity) {
    val sharedPreferences =
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean("isFinished", true)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the click handler does not block before navigating.
        apply()
    }
}
