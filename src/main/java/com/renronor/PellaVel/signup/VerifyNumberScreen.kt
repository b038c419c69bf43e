/*
 * Drives the one-time-code step of signup or login for a phone number or email. The user types a
 * 4-digit code, Verify hands it to VerifyNumberModel.doLogin, and the screen watches the model's
 * state to react to the reply. A successful reply is decrypted and its user token is saved to
 * preferences and to LocalStorage. A success banner is then shown, and navigation goes on to
 * BottomBar or SetProfile depending on parentPage. A failed reply is decrypted into a message for
 * an error dialog, while a countdown below gates the resend link and each finished countdown
 * raises attemptCount, which lengthens later countdowns and enables a timed warning banner.
 */
package com.renronor.PellaVel.signup

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.components.CountdownTimer
import com.renronor.PellaVel.components.HeaderText
import com.renronor.PellaVel.components.OtpComponent
import com.renronor.PellaVel.dataStore.LocalStorage
import com.renronor.PellaVel.modal.UserInfo
import com.renronor.PellaVel.utils.PellaVelCrypto
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * context must be an Activity because it is handed to LocalStorage and to both model calls;
 * parentPage is only compared against "Login" to pick the next route.
 */
@Composable
fun VerifyNumberScreen(
    navController: NavHostController,
    context: Activity,
    userInfo: UserInfo,
    parentPage: String
) {
    val focusManager = LocalFocusManager.current
    // Built anew from the activity on every recomposition; only the success effect uses it,
    // through storeUserToken.
    val LocalStorage = LocalStorage(context)
    // Animated from 0 to 1 in the success effect, where its tween serves as the first part of the
    // banner's wait before navigation.
    val alpha = remember { Animatable(0f) }
    // Saveable so the typed code survives activity recreation, unlike the other state here, which
    // starts over with the timer running and attemptCount at 0.
    val (otpText, setOtpText) = rememberSaveable { mutableStateOf("") }
    var isSuccess by remember { mutableStateOf(false) }
    // Holds the user token once verification succeeds
    var userToken by remember { mutableStateOf("") }
    // Raised only when a countdown finishes, not on taps. Starting at 0, the sixth finished
    // countdown makes it 6, so the next timer runs 600 seconds instead of 30, and any resend tap
    // from then on sets showAlertDialog.
    var attemptCount by remember { mutableStateOf(0) } // Track number of attempts
    var isTimerRunning by remember { mutableStateOf(true) } // Start with timer running
    val timerSeconds = if (attemptCount < 6) 30L else 600L // 30 secs while fewer than 6 attempts, otherwise 10 minutes
    var showAlertDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // Focus is cleared before popping so the code field does not stay focused while this
        // screen leaves the back stack.
        IconButton(
            modifier = Modifier
                .padding(start = 2.dp, top = 9.dp)
                .width(60.dp)
                .height(25.dp),
            enabled = true,
            onClick = {
                focusManager.clearFocus()
                navController.popBackStack()
            }) {
            Row(
                modifier = Modifier
                    .width(60.dp)
                    .height(25.dp),
                verticalAlignment = Alignment.CenterVertically,

                ) {
                Icon(
                    modifier = Modifier
                        .width(20.dp)
                        .height(25.dp),
                    imageVector = ImageVector.vectorResource(id = com.pellavel.pellavel.R.drawable.back_arrow),
                    contentDescription = null,
                    tint = Color(0xFF000000)
                )
                Text(
                    "Back",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF222222),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily.SansSerif
                )

            }
        }
        // The header wording follows userInfo.isEmail, the same flag that picks the address line
        // and the success text.
        HeaderText(
            if (userInfo.isEmail) "Verify Your Email" else "Verify Your Number",
            modifier = Modifier
                .padding(start = 20.dp, top = 5.dp)
                .align(Alignment.Start)
        )
        Text(
            "4-digit code has been sent:",
            modifier = Modifier.padding(start = 20.dp, top = 5.dp),
            color = Color(0xFF3A4546),
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
        )

        // Email users see the address; others see the country code, two spaces and the number run
        // through formatMobileNumber.
        Text(
            if (userInfo.isEmail) userInfo.email else userInfo.country_code + "  " + formatMobileNumber(
                userInfo.mobile_number
            ),
            modifier = Modifier.padding(start = 20.dp, top = 5.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight(weight = 600),
        )
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Typed input flows back through setOtpText into otpText, which enables Verify and
            // turns its label white once it holds four characters.
            OtpComponent(
                Modifier,
                otpText,
                Color(0xFF636D7D),
                Color.Unspecified,
                Color.Unspecified,
                Color(0xFF23BB00),
                60.dp,
                4,
                2,
                false,
                true,
                "*",
                KeyboardOptions(keyboardType = KeyboardType.Number),
                setOtpText
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 30.dp, end = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Scoped to the current ViewModelStoreOwner, so the same model and its pending state
            // outlive recompositions.
            val verifyNumberModel: VerifyNumberModel = viewModel(factory = VerifyNumberModelFactory())
            // doLogin only starts the request with the current code; its outcome is picked up
            // later by the when on verifyNumberModel.state below.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    verifyNumberModel.doLogin(context, userInfo, otpText)

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                enabled = otpText.length == 4,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF23BB00),
                )
            ) {
                Text(
                    text = "Verify",
                    color = if (otpText.length == 4) Color.White else Color(0xFF3A4546),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // A non-zero state means a login response has arrived
            when (verifyNumberModel.state) {
                // While state is 0 nothing is pending. This when runs in the composition body, so
                // each branch below sets state back to 0; otherwise every later recomposition
                // would decrypt and apply the same response again.
                0 -> {}
                else -> {
                    if (verifyNumberModel.loginResponse.error == false) {
                        // On success the decrypted data is parsed as JSON and its "user" field, as
                        // a string, becomes the token; it is written to preferences at once, while
                        // the LocalStorage copy waits for the success effect.
                        var decrypted = PellaVelCrypto.decrypt(verifyNumberModel.loginResponse.data)
                        userToken = JSONObject(decrypted).get("user").toString()
                        PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", userToken)
                        verifyNumberModel.state = 0
                        isSuccess = true
                    } else {
                        // On failure the encrypted payload is read from the model's errorMessage
                        // rather than from loginResponse, and its "message" field becomes the
                        // dialog text.
                        var decrypted = PellaVelCrypto.decrypt(verifyNumberModel.errorMessage)
                        errorMessage = JSONObject(decrypted).get("message").toString()
                        showErrorDialog = true
                        verifyNumberModel.state = 0
                    }
                }
            }

        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "Didn't receive the code?",
                color = Color(0xFF3A4546),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Exactly one of the countdown and the resend link is shown at a time;
                // isTimerRunning switches between them.
                if (isTimerRunning) {
                    Text(
                        "You may request a new code in",
                        color = Color(0xFF3A4546),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // timerSeconds is read at composition, so the attemptCount in force when the
                    // timer appears decides its length; the callback hides the timer and counts
                    // one more finished countdown.
                    CountdownTimer(timerSeconds) {
                        isTimerRunning = false
                        attemptCount += 1
                    }
                } else {
                    // viewModel with no key looks the instance up by class name in the current
                    // ViewModelStoreOwner, so this resolves to the same VerifyNumberModel used for
                    // Verify.
                    val resendModel: VerifyNumberModel =
                        viewModel(factory = VerifyNumberModelFactory())
                    // A tap requests a new code and restarts the countdown with the timerSeconds
                    // of the current attemptCount; the warning is raised only once more than five
                    // countdowns have finished.
                    TextButton(
                        onClick = {
                            resendModel.sentOtp(context, userInfo)
                            isTimerRunning = true
                            if (attemptCount > 5) showAlertDialog = true
                        },
                        enabled = !isTimerRunning,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = if (!isTimerRunning) Color.Green else Color.Gray,
                        )
                    ) {
                        Text(
                            text = "Request a new code",
                            fontSize = 16.sp,
                        )
                    }
                }
            }
        }
        if (isSuccess) {
            // Keyed on isSuccess, this starts when the banner appears. animateTo suspends for the
            // 2500 ms tween, so with the delay the banner stays about 3.5 seconds. Setting
            // isSuccess to false removes this block, but nothing after it suspends, so the
            // remaining steps run to the end before the effect is cancelled.
            LaunchedEffect(isSuccess) {
                    alpha.animateTo(1f, animationSpec = tween(durationMillis = 2500), )
                    delay(1000) // keep the success message visible
                    isSuccess = false // hide the success message
                   // Launched outside the effect's own scope, so the suspend write is not
                   // cancelled when the effect leaves composition and the screen navigates away.
                   GlobalScope.launch {
                       storeUserToken(LocalStorage, userToken)
                   }
                    // Popping first takes this screen off the back stack, so Back from the next
                    // route does not return to code entry.
                    if(parentPage =="Login"){
                        navController.popBackStack()
                        navController.navigate("BottomBar")
                    }else{
                        navController.popBackStack()
                        navController.navigate("SetProfile")
                    }

            }

            Box(
                modifier = Modifier.padding(start = 20.dp, top = 40.dp, end = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .border(1.dp, Color(0xFF23BB00), RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFE7F6EC)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.padding(start = 20.dp)) {
                        Image(
                            painter = painterResource(id = com.pellavel.pellavel.R.drawable.circle_check),
                            contentDescription = null,
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                        )
                    }

                    Text(
                        if (userInfo.isEmail) "Email verified successfully" else "Number verified successfully",
                        modifier = Modifier.padding(start = 10.dp),
                        color = Color(0xFF1C2C41),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(weight = 400),

                        )
                }
            }

        }

        // Both dismissing and OK only clear the flag; errorMessage keeps its last text until the
        // next failed reply replaces it.
        if (showErrorDialog) {
            AlertDialog(
                onDismissRequest = { showErrorDialog = false },
                confirmButton = {
                    Button(
                        onClick = { showErrorDialog = false },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF23BB00),
                        )
                    ) {
                        Text("OK")
                    }
                },
                title = {
                    Text("Error")
                },
                text = {
                    Text(errorMessage)
                }
            )
        }
        //OTP Alert Message
        if (attemptCount > 5) {
            // The spacer and warning can only appear after six finished countdowns;
            // showAlertDialog is set by a resend tap and cleared by the banner's own timer.
            Spacer(Modifier.height(40.dp))
            if (showAlertDialog) {
                ShowAlertDialog ({showAlertDialog = false})
            }
        }
    }


}

/**
 * Shows an inline warning banner rather than a modal dialog, and dismisses itself: the effect is
 * keyed on Unit, so it runs once each time the banner enters composition and calls
 * onDismissRequest after 10 seconds.
 */
@Composable
private fun ShowAlertDialog(
    onDismissRequest: () -> Unit
) {
    LaunchedEffect(Unit) {
        delay(10000) // 10 seconds
        onDismissRequest()
    }
    Box(
        modifier = Modifier.padding(start = 20.dp, top = 40.dp, end = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color(0xFFF23808), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFFFEADA))
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.padding(), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = com.pellavel.pellavel.R.drawable.info_circle),
                        contentDescription = null,
                        modifier = Modifier.width(24.dp).height(24.dp)
                    )
                }
                Text(
                    "You have exceeded the maximum number of resend attempts. Please wait for 10 minutes before requesting a new OTP ",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF1C2C41),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(weight = 400),
                    lineHeight = 25.sp

                )
            }
        }
    }
}

/**
 * Keeps only the digits and formats the first run of ten as 3-3-4. For example "(123) 456 7890"
 * gives "123-456-7890", and "11234567890" gives "112-345-6789", dropping the last digit. With
 * fewer than ten digits there is no match, and the input is returned unchanged, punctuation
 * included.
 */
fun formatMobileNumber(mobileNumber: String): String {
    val digits = mobileNumber.filter { it.isDigit() }
    val regex = Regex("(\\d{3})(\\d{3})(\\d{4})")
    return regex.find(digits)?.destructured?.let { (area, first, last) ->
        "$area-$first-$last"
    } ?: mobileNumber
}

/**
 * Renders the same warning banner as ShowAlertDialog without the auto-dismiss effect; it takes no
 * state, and nothing in this file calls it.
 */
@Composable
fun Preview() {
    Box(
        modifier = Modifier.padding(start = 20.dp, top = 40.dp, end = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color(0xFFF23808), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFFFEADA))
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.padding(), contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = com.pellavel.pellavel.R.drawable.info_circle),
                        contentDescription = null,
                        modifier = Modifier.width(24.dp).height(24.dp)
                    )
                }
                Text(
                    "You have exceeded the maximum number of resend attempts. Please wait for 10 minutes before requesting a new OTP ",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF1C2C41),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(weight = 400),
                    lineHeight = 25.sp

                )
            }
        }
    }
}

/**
 * Keeps the verified user's token in the Compose side's store (the View screens read the copy in
 * preferences). The logged-in flag is left alone: MainActivity watches it and would leave the
 * onboarding as soon as it changed.
 */
private suspend fun storeUserToken(localStorage: LocalStorage, token: String) {
    // Being suspend, this must run inside a coroutine, which the success effect supplies through
    // GlobalScope.launch.
    localStorage.storeUser(token)
}
