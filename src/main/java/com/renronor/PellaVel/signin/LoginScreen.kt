/*
 * Draws the sign-in screen, where the user enters an email or a ten-digit mobile number with a
 * country code and asks for a code. It can also switch between email and phone entry or start a
 * Google credential request. Field values live in saveable Compose state seeded by the private
 * initializer functions at the bottom, and Continue passes them to LoginModel.doLogin. On each
 * composition the screen reads loginModel.state and externalState, acts on any result and sets the
 * flag back to 0 so that result is handled once. AlternativeLoginOptions draws the icon row and
 * reports the tapped icon's index to LoginScreen.
 */
package com.renronor.PellaVel.signin

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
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
import com.renronor.PellaVel.utils.CountryCode
import com.renronor.PellaVel.utils.getLibCountries
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Everything below runs during composition, including the checks on the LoginModel flags, so any
 * navigation or storage triggered by a result happens the first time the screen recomposes after
 * that flag changes.
 */
@Composable
fun LoginScreen(navController: NavHostController, context: Activity) {
    //Intializing the variables
    val userName by rememberSaveable { mutableStateOf(initialUserName()) }
    // Held with rememberSaveable so typed input survives configuration changes, while the dialog
    // flags below use plain remember and start over.
    var mobileNumber by rememberSaveable { mutableStateOf(initialMobileNumber()) }
    var email by rememberSaveable { mutableStateOf(initialEmail()) }
    var countryPickerCode by rememberSaveable { mutableStateOf(initialPhoneCode()) }
    var countryPickerText by rememberSaveable { mutableStateOf(initialCountryCode()) }
    // Mode flag read as an int: 1 means email entry, and any other value means phone entry; icon
    // index 0 flips it between 1 and 0.
    val isEmail = rememberSaveable { mutableIntStateOf(loginScreenIsEmailInit()) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val erroMessage = remember { mutableStateOf("") }
    // Not remembered, so a new picker object is built on every composition.
    val cCodePicker = CountryCodePicker()
    val localStorage = LocalStorage(context)
    val mobileNumberNotEmpty = mobileNumber.isNotEmpty()
    val scope = rememberCoroutineScope()
    // viewModel returns the same LoginModel for this owner across recompositions, which is what
    // lets its state flags carry a result from a later callback into this function.
    val loginModel: LoginModel = viewModel(factory = LoginModelFactory())
    //handle the external login response when the state is not 0
    if (loginModel.externalState != 0) {
        //Validating the response is error or not
        if (loginModel.externalLoginResponse.error == false) {
            // Only reached when externalState is non-zero and the response has no error; a null
            // error value falls into the failure branch.
            val body = loginModel.externalLoginResponse.data
            val decryptedBody = com.renronor.PellaVel.utils.PellaVelCrypto.decrypt(body)
            // Reset before the parse and navigation below, so a recomposition caused by them does
            // not handle the same response again.
            loginModel.externalState = 0
            val userDataType : String
            // The "user" value of the decoded JSON is kept as a string; JSONObject.get throws if
            // the key is missing.
            userDataType =  JSONObject(decryptedBody).get("user").toString()
            // The DataStore writes run in a coroutine that is not tied to this screen, so the
            // navigation below does not wait for them.
            GlobalScope.launch {
                localStorage.storeUser(
                    userDataType
                )
                localStorage.storeUserBool(true)
            }
            // The same user string is also written to preferences synchronously, before
            // navigation.
            PellaVelPreferenceManager.setString(
                "com_pellavel_alleraidauth_token",
                userDataType
            )

            // The login entry is popped first, so Back from BottomBar returns to whatever was
            // below the sign-in screen.
            navController.popBackStack()
            navController.navigate("BottomBar")
        } else {
            // The failure branch only shows a toast and clears the flag, leaving the fields
            // unchanged.
            Toast.makeText(context,
                " Fail", Toast.LENGTH_LONG).show()
            loginModel.externalState = 0
        }
    }
    /**
     * Column is layouts which allows to arrange the UI compact in u top to bottom arrangement.
     */
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .padding(start = 2.dp, top = 9.dp)
                .width(60.dp)
                .height(25.dp),
        ) {
            Text("Back")
        }
        HeaderText("Sign In", modifier = Modifier
            .padding(top = 5.dp, start = 20.dp)
            .align(Alignment.Start))
        // The prompt wording follows the mode flag, as the input field below does.
        val codeSentText = if (isEmail.intValue == 1) "Enter your registered Email ID to receive a 4-digit code!" else "Enter your registered mobile number, to receive a 4-digit code!"
        Text(
            codeSentText,
            modifier = Modifier.padding(top = 5.dp,start = 20.dp,end=15.dp), color = Color(0xFF3A4546),fontSize = 16.sp,  fontWeight = FontWeight.Normal,
        )
        if (isEmail.intValue == 1) {
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 15.dp, end = 20.dp)
            ) {
                TextFieldComponent(
                    modifier= Modifier
                        .fillMaxWidth(),
                    email, {email = it}, "Email ID", "Enter your email ID",
                    maxLength = 50)
            }
        } else {
            Box(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                // The length check rejects any edit that would exceed ten characters, so pasting
                // an eleven-digit value leaves the old text unchanged. The keyboard type only
                // selects a digit keypad and filters no characters.
                OutlinedTextField(
                    value = mobileNumber,
                    onValueChange = {
                        if (it.length <= 10) {
                            mobileNumber = it
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp),
                    label = { Text("Mobile Number") },
                    // Text to show placeholder.
                    placeholder = { Text("Enter your mobile number") },
                    leadingIcon = {
                        Box {
                            // single throws unless exactly one library country has
                            // countryPickerText as its code, so that saved value must stay a code
                            // from getLibCountries.
                            cCodePicker.CountryCodeDialog(
                                defaultSelectedCountry = getLibCountries().single { it.countryCode == countryPickerText },
                                pickedCountry = loginScreenCountrySelected({
                                    countryPickerCode =
                                        it
                                }, {
                                    countryPickerText =
                                        it
                                }),
                                textSize = 22
                            )
                        }
                    },
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    shape = RoundedCornerShape(10.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color(0xFF3A4546),
                        unfocusedTextColor = Color(0xFF3A4546),
                        focusedBorderColor = Color(0xFFD0D5DD),
                        unfocusedBorderColor = Color(0xFFD0D5DD),
                    ),
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
        ) {
            // The mode string "login" is passed both to doLogin here and to UserInfo below.
            Button(
                onClick = {
                    val isEmailValue = isEmail.intValue == 1
                    loginModel.doLogin(context,userName,mobileNumber,isEmailValue,email,countryPickerCode,"login")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                enabled =  if (isEmail.intValue == 1) email.isNotEmpty() else (mobileNumberNotEmpty && mobileNumber.length == 10),
                // Uses ButtonDefaults.ContentPadding by default
                shape = RoundedCornerShape(10.dp), colors = ButtonDefaults
                    .buttonColors(
                        backgroundColor = Color(
                            0xFF23BB00
                        )
                    )
            ) {
                Text( "Continue",
                    color = if (if (isEmail.intValue == 1) email.isNotEmpty() else (mobileNumberNotEmpty && mobileNumber.length == 10)) Color.White else Color.LightGray,
                    fontSize = 18.sp,  fontWeight = FontWeight.Bold
                )
            }
            //Checking the type of loginModel state
            //If the login service return success
            if (loginModel.state != 0) {
                if (loginModel.loginResponse.error == false) {
                    // Cleared first so the navigation that follows cannot trigger a second push of
                    // the verify route.
                    loginModel.state = 0
                    //setting the data to navigation savedstatehandle
                    val isEmailValue = isEmail.intValue == 1
                    // Built from the field values at this composition, not the values captured
                    // when Continue was tapped.
                    val userinfo = UserInfo(mobileNumber, countryPickerCode, email, userName,isEmailValue,"login")
                    // Stored on the sign-in screen's own back-stack entry, which stays below the
                    // verify route after navigate.
                    navController.currentBackStackEntry
                        ?.savedStateHandle
                        ?.set("UserInfo", userinfo)
                    // The Boolean is turned into "true" or "false" inside the route string.
                    navController.navigate("VerifyNumber/Login/$isEmailValue")
                } else {
                    //setting the dialog message from the error response
                    erroMessage.value = com.renronor.PellaVel.utils.PellaVelCrypto.decrypt(loginModel.errorMessage).let {
                        org.json.JSONObject(it).get("message").toString()
                    }
                    showErrorDialog.value = true
                    loginModel.state = 0
                }
            }
        }
        Box(modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth(), contentAlignment = Alignment.Center){
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty Text with 1.dp height and a background colour draws a horizontal rule; the
            // same is drawn on both sides of "Or".
            Text("", modifier = Modifier.height(1.dp).width(100.dp).background(Color(0xFFD0D5DD)),fontSize = 22.sp,  fontWeight = FontWeight.Bold, )
            Text("Or", modifier = Modifier.padding(start = 10.dp, end = 10.dp), color = Color(0xFF292F30),fontSize = 22.sp,  fontWeight = FontWeight.Bold, )
            Text("", modifier = Modifier.height(1.dp).width(100.dp).background(Color(0xFFD0D5DD)), color = Color.Black,fontSize = 22.sp,  fontWeight = FontWeight.Bold, )
        }
        }
        // The callback takes the icon index: 0 flips the mode, so phone entry (0) becomes email
        // entry (1) and back; 1 builds a Google ID request.
        AlternativeLoginOptions(navController,{ x:Int ->
            if (x == 0) {
                isEmail.intValue = if (isEmail.intValue == 1) 0 else 1
            }else if (x == 1){
                // With authorized-account filtering off, the request is not limited to accounts
                // that signed in to this app before.
                val googleIdOption = GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false)
                    .setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build()
                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                // A new CredentialManager and request are built on each tap of the Google icon.
                val credentialManager = CredentialManager.create(context)
                // Launched in the composition scope, so the sign-in call is cancelled if this
                // screen leaves composition first.
                scope.launch { loginScreenGoogleSignIn(credentialManager, context,request, loginModel)}
            }
        },isEmail.intValue,Modifier.fillMaxSize())
        // Error Dailog
        if (showErrorDialog.value) {
            // Both dismissing and pressing OK only hide the dialog; the message stays until the
            // next error replaces it.
            AlertDialog(
                onDismissRequest = { showErrorDialog.value = false },
                confirmButton = {
                    Button(onClick = { showErrorDialog.value = false }, colors = ButtonDefaults
                        .buttonColors(
                            backgroundColor = Color(
                                0xFF23BB00
                            )
                        )) {
                        Text("OK")
                    }
                },
                title = { Text("Error") },
                text = { Text(erroMessage.value) }
            )
        }
    }
}

/**
 * Takes the current mode so the first icon can show the entry type a tap would switch to.
 */
@Composable
fun AlternativeLoginOptions(navController: NavHostController,onIconClick: (Int) -> Unit,isEmail: Int,modifier: Modifier = Modifier) {
    // List order sets the index passed to onIconClick, which LoginScreen maps to 0 for the mode
    // switch and 1 for Google.
    val iconList = listOf(
        R.drawable.email_icon, //email
        R.drawable.google_icon  // google
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(modifier = Modifier.width(132.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            // Social media icons row
            iconList.forEachIndexed { index, icon ->

                IconButton(
                    onClick = { onIconClick(index) },

                    modifier = Modifier
                        .padding(start = 2.dp, top = 9.dp)
                        .width(50.dp)
                        .height(50.dp)
                ) {
                    // In email mode index 0 shows the phone icon, since tapping it then switches
                    // to phone entry.
                    Image(
                        painter = if (isEmail == 1 && index == 0) painterResource(R.drawable.phone_icon) else painterResource(
                            iconList[index]
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(50.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // Each icon is followed by a defaultPadding spacer, including the last one.
                Spacer(Modifier.width(defaultPadding))
            }
        }

        Spacer(Modifier.height(itemSpacing))

        // Box layers its children at TopStart instead of stacking them, so the Spacer does not
        // push anything down. The TextButton's 10.dp top padding is what places it under the text.
        Box(
            modifier = Modifier
                .padding(top = 15.dp),
            contentAlignment = Alignment.TopStart
        )  {
            Text( "Don't have an account?", color = Color(0xFF3A4546),fontSize = 17.sp,  fontWeight = FontWeight.Normal)
            Spacer(modifier = Modifier.height(5.dp))
            TextButton(onClick = { navController.navigate("CreateAccount") }, modifier = Modifier.padding(top = 10.dp)) {
                Text("Sign Up")
            }
        }
    }
}

/**
 * Shared spacing values: defaultPadding separates the icons and itemSpacing sits under the icon
 * row.
 */
val defaultPadding = 32.dp
val itemSpacing = 8.dp

// The screen's starting values, from the state factories of this package.
private fun initialUserName(): String = EmptyUserNameState().value
/**
 * Each initializer builds a fresh state object and returns only its current value, which
 * rememberSaveable uses only when nothing was saved.
 */
private fun initialMobileNumber(): String = EmptyMobileNumberState().value
private fun initialEmail(): String = EmptyEmailState().value
private fun initialPhoneCode(): String = PhoneCodeState().value
private fun initialCountryCode(): String = CountryCodeState().value
private fun loginScreenIsEmailInit(): Int = IsEmailState().intValue

/**
 * Adapts two setter lambdas into the (CountryCode) -> Unit callback the picker expects, through
 * CountryPickedListener.
 */
private fun loginScreenCountrySelected(
    setCountryCode: (String) -> Unit,
    setCountryNameCode: (String) -> Unit
): (CountryCode) -> Unit = CountryPickedListener(setCountryCode, setCountryNameCode)

/**
 * Suspend wrapper that forwards its arguments to handleGoogleCredential; it runs inside the
 * coroutine launched from the Google icon tap.
 */
private suspend fun loginScreenGoogleSignIn(
    credentialManager: CredentialManager,
    context: Activity,
    request: GetCredentialRequest,
    loginModel: LoginModel
) = handleGoogleCredential(credentialManager, context, request, loginModel)
