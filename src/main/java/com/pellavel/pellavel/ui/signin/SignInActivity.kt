/*
 * Runs a sign-in screen where the user logs in with a mobile number and country code or with an
 * email, each through a one-time code, or with a Google account. Text watchers enable each
 * continue button only when its input passes a check, and a click asks SignInViewModel to send an
 * OTP. Two coroutines collect the view model's flows: an OTP result opens VerifyOTPActivity, and a
 * login result stores the credentials and opens the dashboard. The isMobileLogin flag is the
 * shared state that decides which fields are shown, read and forwarded.
 */
package com.pellavel.pellavel.ui.signin

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseActivity
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivitySignInBinding
import com.pellavel.pellavel.extension.isValidEmail
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.profile_details.CountryListAdapter
import com.pellavel.pellavel.ui.profile_details.OnCountryClickListener
import com.pellavel.pellavel.ui.signup.SignUpActivity
import com.pellavel.pellavel.ui.verifyotp.VerifyOTPActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.utils.CountryCode
import com.renronor.PellaVel.utils.getFlagMasterResID
import com.renronor.PellaVel.utils.getLibCountries
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint(BaseActivity::class)
class SignInActivity : Hilt_SignInActivity(), OnCountryClickListener {
    /**
     * Assigned in onCreate before any listener is registered; every handler below reads views
     * through it.
     */
    internal lateinit var binding: ActivitySignInBinding
    private val signInViewModel: SignInViewModel by viewModels()
    /**
     * Starts true, so the mobile path is used until changeSignInMethod flips it. Both the OTP
     * request and the OTP-result navigation read it, so the extras that are forwarded follow
     * whatever mode is active when the result arrives.
     */
    internal var isMobileLogin = true

    /**
     * Hands the view model's error flow to the base class through this override.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return signInViewModel.errorListLiveData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(
            layoutInflater
        )
        // Lets the binding's expressions over viewModel observe lifecycle-aware data tied to this
        // activity.
        binding.lifecycleOwner = this
        binding.viewModel = signInViewModel
        setContentView(binding.root)

        binding.llCountryCodeSelection.setOnClickListener {
            showCountryListDialog(this)
        }
        binding.ivHome.setOnClickListener {
            onBackPressed()
        }
        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val mobileNumber = s.toString()
                // Only exactly 10 characters enables the button, so 9 or 11 disable it again. Only
                // the length of the raw text is checked here.
                if (mobileNumber.length == 10) {
                    binding.tvContinue.setTextColor(getColor(R.color.white))
                    binding.tvContinue.background = getDrawable(R.drawable.bg_common_button_green)
                    binding.tvContinue.isEnabled = true
                } else {
                    binding.tvContinue.setTextColor(Color.parseColor("#661D1B20"))
                    binding.tvContinue.background =
                        getDrawable(R.drawable.bg_common_profile_gray)
                    binding.tvContinue.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.etEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val emailId = s.toString()
                // The isValidEmail extension alone decides. While it fails, the email button stays
                // disabled, so clicking that button can never send a failing address.
                if (emailId.isValidEmail()) {
                    binding.tvContinueEmail.setTextColor(getColor(R.color.white))
                    binding.tvContinueEmail.background = getDrawable(R.drawable.bg_common_button_green)
                    binding.tvContinueEmail.isEnabled = true
                } else {
                    binding.tvContinueEmail.setTextColor(Color.parseColor("#661D1B20"))
                    binding.tvContinueEmail.background =
                        getDrawable(R.drawable.bg_common_profile_gray)
                    binding.tvContinueEmail.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.ivSignInMethod.setOnClickListener {
            changeSignInMethod()
        }
        binding.llSignUp.setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
            finish()
        }
        binding.tvContinue.setOnClickListener {
            checkUserLoginDetails()
        }
        binding.tvContinueEmail.setOnClickListener {
            checkUserLoginDetails()
        }
        // Runs in lifecycleScope until the activity is destroyed. collectLatest cancels a
        // still-running handler when a newer value arrives, and let skips null values, so a null
        // emission starts no navigation.
        lifecycleScope.launch {
            signInViewModel.sendOtpResult.collectLatest { otpResult ->
                otpResult?.let {
                    val intentToVerifyOTPActivity = Intent(
                        this@SignInActivity,
                        VerifyOTPActivity::class.java
                    )
                    // These extras use the same keys and values as the payload built in
                    // checkUserLoginDetails, read from the same fields.
                    intentToVerifyOTPActivity.putExtra("type", "login")
                    if (isMobileLogin) {
                        intentToVerifyOTPActivity.putExtra("mobile_number", binding.etMobileNumber.text.toString())
                        // Only the first "+" is removed, so a shown "+44" is passed as "44".
                        intentToVerifyOTPActivity.putExtra("country_code", binding.tvCountryCode.text.toString().replaceFirst("+",""))
                    } else {
                        intentToVerifyOTPActivity.putExtra("email", binding.etEmailAddress.text.toString())
                    }

                    startActivity(intentToVerifyOTPActivity)
                }
            }
        }
        lifecycleScope.launch {
            signInViewModel.loginUserResult.collectLatest { signInResult ->
                signInResult?.let {
                    // Saves signInResult.user under the token key and profileId under the id key
                    // before the dashboard starts.
                    PellaVelPreferenceManager.setString(
                        "com_pellavel_alleraidauth_token",
                        signInResult.user
                    )
                    PellaVelPreferenceManager.setString(
                        "com_pellavel_alleraiduser_id",
                        signInResult.profileId
                    )
                    val intentToDashboardActivity = Intent(this@SignInActivity, DashboardActivity::class.java)
                    // CLEAR_TASK combined with NEW_TASK clears every activity in the task, so
                    // pressing back from the dashboard cannot return here. finish() ends this
                    // instance as well.
                    intentToDashboardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intentToDashboardActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intentToDashboardActivity)
                    finish()
                }
            }
        }
        binding.ivGoogleSignIn.setOnClickListener {
            createAccountWithGoogleSignIn()
        }

        askNotificationPermission()

        // Sets Notification channel
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Calling createNotificationChannel again
        // with the same id on a later onCreate does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val defaultChannel = NotificationChannel(
                "fcm_default_channel",
                "Medication",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            defaultChannel.description = "Medication"
            notificationManager.createNotificationChannel(defaultChannel)
        }
    }

    private fun createAccountWithGoogleSignIn() {
        // With authorized-account filtering off, the picker lists every Google account on the
        // device, not just accounts used with this app before. The server client id sets the
        // audience of the ID token that is issued.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(getString(R.string.client_id))
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        val credentialManager = CredentialManager.create(this)
        // getCredential suspends while the system picker is shown. A cancelled or failed pick
        // raises GetCredentialException, which is only logged, so the screen stays as it was.
        lifecycleScope.launch {
            try {
                val signUpResult = credentialManager.getCredential(this@SignInActivity, request)
                // Only a Google ID token credential goes on to a login. Any other type is logged
                // and dropped.
                if (signUpResult.credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(signUpResult.credential.data)

                        val userDetails = JSONObject()
                        userDetails.put("type", "external")
                        // Only the account email is sent, with type "external", and no OTP step
                        // follows. The answer comes back through loginUserResult, which goes
                        // straight to the dashboard.
                        userDetails.put("email", googleIdTokenCredential.id)
                        signInViewModel.loginUser(userDetails)
                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e(
                            "invalid google id",
                            "Received an invalid google id token response",
                            e
                        )
                    }
                } else {
                    Log.e(
                        "Unexpected type of credential",
                        "Unexpected type of credential"
                    )
                }
                // Runs after either branch, including the branch for an unexpected credential
                // type.
                Log.i("auth-google-result", signUpResult.toString())
            } catch (e: GetCredentialException) {
                Log.e("MainActivity", "GetCredentialException", e)
            }

        }
    }

    /**
     * Builds, for example, {"type":"login","mobile_number":<field text>,"country_code":"44"} in
     * mobile mode, or {"type":"login","email":<field text>} in email mode. The result arrives on
     * sendOtpResult, which the collector in onCreate turns into navigation.
     */
    private fun checkUserLoginDetails() {
        // Request a login OTP for the mobile number or email
        val userDetails = JSONObject()
        userDetails.put("type","login")
        if (isMobileLogin) {
            userDetails.put("mobile_number", binding.etMobileNumber.text.toString())
            userDetails.put("country_code", binding.tvCountryCode.text.toString().replaceFirst("+",""))
        } else {
            userDetails.put("email", binding.etEmailAddress.text.toString())
        }
        signInViewModel.sendOtp(userDetails)
    }

    /**
     * Clearing both fields fires their watchers, which disable both continue buttons, so the form
     * that is newly shown always starts disabled.
     */
    private fun changeSignInMethod() {
        // Change Login Method
        isMobileLogin = !isMobileLogin
        binding.etEmailAddress.setText("")
        binding.etMobileNumber.setText("")
        changeSetUpForSignIn()
    }

    /**
     * Only one input group is visible at a time. The icon shows the method the user would switch
     * to next, not the current one.
     */
    private fun changeSetUpForSignIn() {
        // Change UI according to selected Sign in Method
        if (isMobileLogin) {
            // Sign in with mobile Number
            binding.llMobileNumberFields.visibility = View.VISIBLE
            binding.llEmailFields.visibility = View.GONE
            binding.tvSignInMessage.text = getString(R.string.onboarding_sign_in_message)
            binding.ivSignInMethod.setImageDrawable(getDrawable(R.drawable.ic_sign_in_email))
        } else {
            // Sign in with Email
            binding.llMobileNumberFields.visibility = View.GONE
            binding.llEmailFields.visibility = View.VISIBLE
            binding.tvSignInMessage.text = getString(R.string.onboarding_sign_in_email_message)
            binding.ivSignInMethod.setImageDrawable(getDrawable(R.drawable.ic_sign_in_phone))
        }
    }

    /**
     * Called from the country sheet after it dismisses itself. It changes only the flag and the
     * shown dial code, which later reaches the request with its "+" stripped.
     */
    override fun onCountryClick(countryCode: CountryCode) {
        binding.ivCountryFlag.setImageResource(
            getFlagMasterResID(countryCode.countryCode)
        )
        binding.tvCountryCode.text = countryCode.countryPhone
    }

    /**
     * Builds a new sheet on every click, and the callback receives the picked country after the
     * sheet closes.
     */
    private fun showCountryListDialog(callback: OnCountryClickListener) {
        val dialogLayout = layoutInflater.inflate(R.layout.bottom_sheet_country_ist, null)

        val bottomDialog =
            BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomDialog.setContentView(dialogLayout)

        // Set sheet background
        val bottomSheet =
            bottomDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background =
                ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        }

        // Keep the sheet expanded and fixed in place
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false // Ensure it can't be hidden
        // Set Full-Screen Height
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        bottomDialog.setCancelable(false) // Prevent dismiss on back press
        bottomDialog.setCanceledOnTouchOutside(false) // Prevent dismiss on touch outside
        bottomDialog.show()

        // These views come from dialogLayout, which was inflated above, so they can be found even
        // though the dialog is already showing.
        val ivCloseDialog = dialogLayout.findViewById<ImageView>(R.id.ivCloseDialog)
        val rvCountryList = dialogLayout.findViewById<RecyclerView>(R.id.rvCountryList)
        val etSearchCountry = dialogLayout.findViewById<EditText>(R.id.etSearchCountry)

        // The full list is kept so that each search filters from all countries, and deleting
        // characters widens the results again.
        val countries = getLibCountries()
        val countryAdapter = CountryListAdapter(countries, object :OnCountryClickListener{
            override fun onCountryClick(countryCode: CountryCode) {
                bottomDialog.dismiss()
                callback.onCountryClick(countryCode)
            }
        })
        rvCountryList.adapter = countryAdapter
        etSearchCountry.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A country matches when its name or its phone code contains the typed text,
                // ignoring case. Typing "+4" keeps codes such as "+44", and clearing the field
                // restores the whole list.
                val filteredList = if (s.isNullOrEmpty()) {
                    countries // Show full list if search is empty
                } else {
                    countries.filter { it.countryName.contains(s.toString(), ignoreCase = true) || it.countryPhone.contains(s.toString(), ignoreCase = true) }
                }

                countryAdapter.updateList(filteredList)
            }
        })
        // Closing without a pick leaves the current flag and code unchanged.
        ivCloseDialog.setOnClickListener {
            bottomDialog.dismiss()
        }
    }
}
