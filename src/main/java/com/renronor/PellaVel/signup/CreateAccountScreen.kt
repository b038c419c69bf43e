/*
 * Renders a sign-up form that collects a name plus either a mobile number with a country code or
 * an email address, and hands them to CreateViewModel to register. The screen checks the view
 * model's state and externalState on every recomposition. On success it decrypts the response and
 * navigates; on failure it shows an error, and in both cases it resets the flag to 0 so each
 * response is handled once. The integer isEmail (1 for email mode, anything else for phone mode)
 * drives which field is shown and is shared with AlternativeLoginOptions. That component's first
 * icon toggles the mode and its second starts a Google credential request. A name shorter than
 * three graphemes shows a banner that closes itself.
 */
package com.renronor.PellaVel.signup

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.components.CountryCodePicker
import com.renronor.PellaVel.components.HeaderText
import com.renronor.PellaVel.components.TextFieldComponent
import com.renronor.PellaVel.dataStore.LocalStorage
import com.renronor.PellaVel.modal.UserInfo
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.utils.countGraphemeClusters
import com.renronor.PellaVel.utils.getLibCountries
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * defaultPadding is the horizontal gap placed after each icon in AlternativeLoginOptions;
 * itemSpacing is the vertical gap below the icon row.
 */
val defaultPadding = 32.dp
val itemSpacing = 8.dp
@Composable
fun CreateAccountScreen(navController: NavHostController, context: Activity) {
    // The picker is not remembered, so a new instance is built on every recomposition; only its
    // CountryCodeDialog is used, as the mobile field's leading icon.
    val countryCodePicker = CountryCodePicker()
    // rememberSaveable keeps the form values across configuration changes; destructuring gives the
    // value read for this composition and a setter that triggers recomposition.
    val (username, setUsername) = rememberSaveable { mutableStateOf("") }
    val (mobileNumber, setMobileNumber) = rememberSaveable { mutableStateOf("") }
    // The name banner flag uses plain remember, so it resets to false when the activity is
    // recreated, unlike the form fields.
    var isNameAlert = remember { mutableStateOf(false)}
    val (email, setEmail) = rememberSaveable { mutableStateOf("") }
    // These two defaults must describe the same country, because the leading icon looks up its
    // default entry by countryNameCode.
    val (countryCode, setCountryCode) = rememberSaveable { mutableStateOf("+91") }
    val (countryNameCode, setCountryNameCode) = rememberSaveable { mutableStateOf("in") }
    val isEmail = rememberSaveable { mutableIntStateOf(0) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // LocalStorage is constructed again on each recomposition; it is only used when an external
    // login succeeds.
    val storage = LocalStorage(context)
    val coroutineScope = rememberCoroutineScope()
    val factory = CreateViewModelFactory()
    // These checks only test for non-empty text; the ten-character phone rule is applied
    // separately where the button's enabled state is computed.
    val isUsernameValid = username.isNotEmpty()
    val isMobileValid = mobileNumber.isNotEmpty()
    val isEmailValid = email.isNotEmpty()
    // viewModel returns the same instance for this owner across recompositions, so the state flags
    // and responses persist between frames.
    val viewModel: CreateViewModel = viewModel(factory = factory)
    // A non-zero externalState marks a finished Google login. Only an error value of exactly false
    // counts as success; any other value leads to the failure toast.
    if (viewModel.externalState != 0) {
        if (viewModel.externalLoginResponse.error == false) {
            // The response data is decrypted into JSON text, and its "user" field is taken as the
            // token. externalState is cleared before parsing, so a parse exception here is not
            // retried on the next recomposition.
            val updatedValue = PellaVelCrypto.decrypt(viewModel.externalLoginResponse.data)
            viewModel.externalState = 0
            val jsonObject = JSONObject(updatedValue)
            // get throws JSONException when "user" is absent; toString turns a nested object into
            // its JSON text.
            val user_token = jsonObject.get("user").toString()

            // The token is written in a GlobalScope coroutine, so the write is not cancelled when
            // this screen leaves composition and may complete after navigation.
            GlobalScope.launch {
                storage.storeUser(user_token)
            }

            // Unlike the storage write above, this preference write happens synchronously, before
            // navigation.
            PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", user_token)
            navController.navigate("SetProfile") // Navigate to next screen

        } else {
            // Clearing the flag after the toast means each failed response shows the toast once,
            // not on every recomposition.
            Toast.makeText(context, " Fail", Toast.LENGTH_LONG).show()
            viewModel.externalState = 0
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .padding(start = 2.dp, top = 9.dp)
                .width(60.dp).height(25.dp),
        ) {
            Text("Back")
        }

        val createHeaderText = "Create New Account"
        HeaderText(text = createHeaderText, modifier = Modifier
            .padding(start = 20.dp, top = 5.dp)
            .align(Alignment.Start)
        )
        // The helper text follows the current mode, so toggling isEmail switches the prompt
        // between email and mobile.
        val textMsg = if (isEmail.value == 1) {
            "Enter your name & valid Email ID to receive a 4-digit code!"
        } else {
            "Enter your name & valid mobile number to receive a 4-digit code!"
        }
        Text(
            text = textMsg,
            modifier = Modifier
                .padding(start = 20.dp, top = 5.dp, end=15.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0XFF3A4546)
        )
        Box(
            modifier = Modifier
                .padding(start = 20.dp, top = 30.dp, end = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The name is capped at 25 characters here, while the Continue handler measures it in
            // grapheme clusters.
            TextFieldComponent(
                modifier = Modifier.fillMaxWidth(),
                value = username, { setUsername(it) },
                label = "Name",
                placeholder ="Enter your name...",
                maxLength = 25,
            )
        }
        // Only one of the email and mobile fields is shown at a time. The hidden value stays in
        // state and is still passed to doLogin.
        if (isEmail.value ==  1) {
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 15.dp, end = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                TextFieldComponent(
                    modifier = Modifier.fillMaxWidth(),
                    value = email, { setEmail(it) },
                    label = "Email ID",
                    placeholder ="Enter your email ID",
                    maxLength = 50,
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .padding(top = 15.dp).fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                val mobileTextFieldColors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color(0XFF3A4546),
                    unfocusedTextColor = Color(0XFF3A4546),
                    focusedBorderColor = Color(0XFFD0D5DD),
                    unfocusedBorderColor = Color(0XFFD0D5DD)
                )
                // Keyed on the setter, this remembered lambda rejects any edit longer than 10
                // characters outright instead of truncating it; for example, pasting 12 digits
                // leaves the field unchanged.
                val onMobileNumberChange = remember(setMobileNumber) { { number: String -> if (number.length <= 10) setMobileNumber(number) } }
                OutlinedTextField(
                    value = mobileNumber,
                    onValueChange = onMobileNumberChange,
                    modifier = Modifier.fillMaxWidth().padding(start=20.dp, end=20.dp),
                    label = { Text(text = "Mobile") },
                    placeholder = { Text(text = "Enter your number") },
                    leadingIcon = {
                        Box {
                            // single throws if no country entry, or more than one, matches
                            // countryNameCode. Picking a country updates both the dial code and
                            // the name code, so the next lookup still matches.
                            val countryCodeList = getLibCountries()
                            countryCodePicker.CountryCodeDialog(
                                defaultSelectedCountry = countryCodeList.single { it.countryCode == countryNameCode },
                                textSize = 22,
                                textColor = Color(0XFF292F30),
                                pickedCountry = {
                                    setCountryCode(it.countryPhoneCode)
                                    setCountryNameCode(it.countryCode)
                                }
                            )
                        }
                    },
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword
                    ),
                    shape = RoundedCornerShape(10.dp),
                    colors = mobileTextFieldColors,
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Counting grapheme clusters treats an emoji or a combined letter as one character.
            // For example, "Jo" (2) raises the banner, while "Joe" (3) calls doLogin with the mode
            // flag and "register".
            Button(onClick = {
                val type = if (isEmail.value == 1) true else false
                if (countGraphemeClusters(username) < 3) {
                    println("is name alert")
                    isNameAlert.value = true
                } else {
                    viewModel.doLogin(context,username,mobileNumber, type,email,countryCode,"register")
                }
                },
                modifier = Modifier.fillMaxWidth().height(55.dp),
                enabled = if (isEmail.value == 1) (isUsernameValid && isEmailValid) else (isUsernameValid && isMobileValid  && mobileNumber.length == 10),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0XFF23BB00))
            ) {
                Text(text = "Continue", fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = if(if (isEmail.value == 1) (isUsernameValid && isEmailValid) else (isUsernameValid && isMobileValid  && mobileNumber.length == 10))
                        Color.White else Color.LightGray
                )
            }
            // The login result is handled with the same reset-once pattern. On success, a UserInfo
            // is placed in the current back stack entry's savedStateHandle under "UserInfo" before
            // navigating, and the route carries the mode as true or false.
            if (viewModel.state != 0) {
                if (viewModel.loginResponse.error == false) {
                    viewModel.state = 0
                    val type = if (isEmail.value ==1) true else false
                    val userInfoMap = UserInfo(mobileNumber,countryCode,email,username,type,"register")
                    navController.currentBackStackEntry?.savedStateHandle?.set("UserInfo", userInfoMap)
                    navController.navigate("VerifyNumber/Register/$type") // Navigate to next screen

                } else {
                    // The error payload is decrypted and parsed, and its "message" field fills the
                    // dialog. The JSONObject constructor throws on text that is not JSON, and get
                    // throws if "message" is missing.
                    val errorMsg = viewModel.errorMessage
                    println("loginResponseloginResponseloginResponseloginResponseloginResponse - $errorMsg")
                    val decryptedError = PellaVelCrypto.decrypt(viewModel.errorMessage)
                    val obj = JSONObject(decryptedError)
                    println(obj.get("message"))
                    errorMessage.value = obj.get("message").toString()
                    showErrorDialog.value = true
                    viewModel.state = 0
                }
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth().padding(top=20.dp),
            contentAlignment = Alignment.Center
        ) {

            // Two empty Texts, each 1 dp high with a background colour, act as horizontal rules on
            // either side of "Or".
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Text(
                    text = "",
                    modifier = Modifier
                        .height(1.dp)
                        .width(100.dp)
                        .background(Color(0XFFD0D5DD)),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Or",
                    modifier = Modifier.padding(start = 10.dp,end=10.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0XFF292F30)
                )

                Text(
                    text = "",
                    modifier = Modifier
                        .height(1.dp)
                        .width(100.dp)
                        .background(Color(0XFFD0D5DD)),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black
                )
            }
        }
        // Index 0 flips isEmail between 0 and 1, and index 1 builds a Google ID credential
        // request; any other index does nothing. With setFilterByAuthorizedAccounts(false), every
        // Google account on the device is offered, not only ones that have already signed in to
        // the app.
        val onClickAlternateMode = { index: Int ->
            if (index == 0) isEmail.value = if (isEmail.value == 1) 0 else 1
            else if (index == 1) {
                // Create a Google ID request
                val googleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false) // Allow all Google accounts
                    .setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")  // OAuth 2.0 web client ID
                    .build()

                // Build the request
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                // Launch the sign-in flow
                val credentialManager = CredentialManager.create(context)

                // The sign-in runs in the composition's coroutine scope, so it is cancelled if
                // this screen leaves composition before the credential flow returns.
                coroutineScope.launch {
                    googleSignIn(credentialManager,context,request,viewModel)
                }
            }
        }

        AlternativeLoginOptions(navController, isEmail,onClickAlternateMode)
        // The dismiss lambda is remembered, so the banner's callback stays the same object across
        // recompositions while it is shown.
        if(isNameAlert.value) {
            val onDismiss = remember { { isNameAlert.value = false } }
            ShowNameAlertDialog(onDismiss)
        }
        // Both the outside-tap dismiss and the Ok button only clear the flag; errorMessage keeps
        // its last text until the next failure overwrites it.
        if (showErrorDialog.value) {
            AlertDialog(
                onDismissRequest = {
                    showErrorDialog.value = false
                },
                confirmButton = {
                    Button(onClick = {
                        showErrorDialog.value = false
                    }, colors = ButtonDefaults.buttonColors(backgroundColor = Color(0XFF23BB00)), content = {
                        Text(
                            text = "Ok",
                            color = Color.White
                        )
                    })
                },
                title = {
                    Text(
                        text = "Error",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                },
                text = {
                    Text(text = errorMessage.value)
                }
            )
        }
    }
}
/**
 * LaunchedEffect(Unit) starts once each time the banner enters composition and calls onDismiss
 * after 3000 ms. Pressing Continue again while the banner is visible does not restart the timer,
 * because the flag is already true; if the banner leaves composition early, the effect is
 * cancelled.
 */
@Composable
fun ShowNameAlertDialog(onDismiss: () -> Unit) {
    // Automatically close the dialog after 3 seconds
    LaunchedEffect(Unit) {
        delay(3000)
        onDismiss()
    }

    // The banner is drawn inline in the screen's Column, after the alternative login options,
    // rather than in a separate dialog window.
    Box(modifier = Modifier.padding(start = 20.dp, top = 40.dp, end = 20.dp), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The border uses an 8 dp corner while the clip and background use 10 dp, so the two
            // outlines are drawn with different radii.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .border(1.dp, Color(0XFFF23808), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0XFFFFEADA))
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.info_circle), contentDescription = null,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                    )
                }
                androidx.compose.material.Text(
                    text = "The name field should contain minimum 3 characters",
                    modifier = Modifier
                        .padding(start = 10.dp),
                    fontSize = 16.sp, lineHeight = 25.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0XFF1C2C41)
                )
            }
        }
    }
}

/**
 * The returned value is Settings.Secure.ANDROID_ID for this device; the String? return type allows
 * the lookup to yield null.
 */
fun getDeviceId(context: Context): String? {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val version = Build.VERSION.RELEASE
    return Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
}

/**
 * Each icon reports its list position to onIconClick, so the order of imageUrls defines the
 * indices that onClickAlternateMode handles: 0 toggles the mode and 1 starts Google sign-in.
 */
@Composable
fun AlternativeLoginOptions(navController: NavHostController, isEmail: MutableIntState, onIconClick: (Int) -> Unit, modifier: Modifier = Modifier) {
    val imageUrls = listOf(
        R.drawable.email_icon,
        R.drawable.google_icon
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.width(132.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            imageUrls.forEachIndexed { index, url ->
                // The size and shape of the images can be modified here
                IconButton(
                    onClick = { onIconClick(index) },
                    modifier = Modifier
                        .padding(start = 2.dp, top = 9.dp)
                        .width(50.dp).height(50.dp)
                ) {
                    // In email mode the first icon shows the phone image, so the same button
                    // offers a switch back to phone entry.
                    Image(
                        painter = painterResource(id = if(isEmail.value == 1 && index == 0) R.drawable.phone_icon else imageUrls[index]),
                        contentDescription = null,
                        modifier = Modifier.size(50.dp),
                        // Set the desired size of the images
                        contentScale = ContentScale.Fit
                    )
                }
                // A spacer follows every icon, including the last, inside the fixed 132 dp wide
                // row.
                Spacer(modifier = Modifier.width(defaultPadding))
            }
        }

        Spacer(modifier = Modifier.height(itemSpacing))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Already have an account?",
                color = Color(0XFF3A4546),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(itemSpacing))
            // "Login" is pushed onto the navigation stack, so going back returns to this screen.
            TextButton(
                onClick = { navController.navigate("Login") },
                content = {
                    Text(text = "Login",
                        color = Color(0XFF1460F0),
                        fontWeight = FontWeight.Medium
                    )
                })
        }
    }
}

/**
 * Asks the credential manager for a Google account and registers it through the view model.
 */
private suspend fun googleSignIn(
    credentialManager: CredentialManager,
    context: Activity,
    request: GetCredentialRequest,
    createViewModel: CreateViewModel
) = coroutineScope { GoogleCredentialSignIn(credentialManager, context, request, createViewModel)(this) }
