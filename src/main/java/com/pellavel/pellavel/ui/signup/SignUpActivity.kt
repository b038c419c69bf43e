/*
 * Runs a sign-up screen that takes a name plus either a mobile number with a country code or an
 * email address, asks the view model to send an OTP, and opens the OTP verification screen
 * whenever sendOtpResult emits a non-null value. A Google credential path instead builds an
 * external registration request and calls createUser. When createUserResult emits, its user value
 * is saved under a preference key and onboarding starts 2.5 seconds later as a fresh task. The
 * shared isMobileLogin flag decides which inputs are visible, which fields go into the OTP request
 * and which extras the verification intent carries.
 */
package com.pellavel.pellavel.ui.signup

import com.pellavel.pellavel.base.BaseActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivitySignUpBinding
import com.pellavel.pellavel.extension.isValidEmail
import com.pellavel.pellavel.ui.onboarding.OnBoardingActivity
import com.pellavel.pellavel.ui.profile_details.CountryListAdapter
import com.pellavel.pellavel.ui.profile_details.OnCountryClickListener
import com.pellavel.pellavel.ui.signin.SignInActivity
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

/**
 * The annotation names BaseActivity as the base while the class extends the Hilt-generated
 * Hilt_SignUpActivity, so injection and the base screen behavior both apply. The activity also
 * acts as the OnCountryClickListener that receives picks from the country sheet.
 */
@AndroidEntryPoint(BaseActivity::class)
class SignUpActivity : Hilt_SignUpActivity(), OnCountryClickListener {

    lateinit var binding: ActivitySignUpBinding
    /**
     * The view model is scoped to this activity, so it survives configuration changes along with
     * the flows collected below.
     */
    internal val signUpViewModel: SignUpViewModel by viewModels()
    /**
     * Starts in mobile mode and is flipped only by changeSignInMethod. It is read both when the
     * OTP request is built and again when the OTP result arrives, so switching methods in between
     * changes which extras the verification screen gets.
     */
    internal var isMobileLogin = true
    /**
     * Bound to the main looper so the delayed onboarding navigation runs on the UI thread.
     * onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Hands the view model's error flow to the base activity hook that this method overrides.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return signUpViewModel.errorListLiveData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        // Setting the lifecycle owner lets data-bound expressions in the layout observe the view
        // model that is bound on the next line.
        binding.lifecycleOwner = this
        binding.viewModel = signUpViewModel
        setContentView(binding.root)

        binding.llCountryCodeSelection.setOnClickListener {
            showCountryListDialog(this)
        }

        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only a length of exactly 10 enables Continue. For example, 9 characters leave it
                // gray and disabled, and so do 11. The selected country code plays no part in this
                // check.
                if (s.toString().length == 10) {
                    binding.tvContinue.setTextColor(getColor(R.color.white))
                    binding.tvContinue.background =
                        getDrawable(R.drawable.bg_common_button_green)
                    binding.tvContinue.isEnabled = true
                } else {
                    binding.tvContinue.setTextColor(Color.parseColor("#661D1B20"))
                    binding.tvContinue.background =
                        getDrawable(R.drawable.bg_common_profile_gray)
                    binding.tvContinue.isEnabled = false
                }
            }

        })


        binding.etEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Uses the same enable and disable styling as the mobile field, but gated by the
                // isValidEmail extension instead of a length check.
                if (s.toString().isValidEmail()) {
                    binding.tvContinueEmail.setTextColor(getColor(R.color.white))
                    binding.tvContinueEmail.background =
                        getDrawable(R.drawable.bg_common_button_green)
                    binding.tvContinueEmail.isEnabled = true
                } else {
                    binding.tvContinueEmail.setTextColor(Color.parseColor("#661D1B20"))
                    binding.tvContinueEmail.background =
                        getDrawable(R.drawable.bg_common_profile_gray)
                    binding.tvContinueEmail.isEnabled = false
                }
            }

        })

        binding.ivSignInMethod.setOnClickListener {
            changeSignInMethod()
        }

        binding.tvSignIn.setOnClickListener {
            startActivity(Intent(this, SignInActivity::class.java))
            finish()
        }

        // Both Continue buttons run the same validation. isMobileLogin alone decides whether the
        // phone or the email value is sent.
        binding.tvContinue.setOnClickListener {
            checkUseName()
        }

        binding.tvContinueEmail.setOnClickListener {
            checkUseName()
        }

        binding.ivHome.setOnClickListener {
            onBackPressed()
        }

        binding.ivGoogleSignIn.setOnClickListener {
            createAccountWithGoogleSignIn()
        }


        // collectLatest runs in lifecycleScope until the activity is destroyed, and null emissions
        // are skipped. The extras are read from the fields at emission time, not from the request
        // that was sent. The country code loses only its first "+", so "+91" becomes "91".
        lifecycleScope.launch {
            signUpViewModel.sendOtpResult.collectLatest {
                if (it != null) {
                    val verifyActivity =
                        Intent(this@SignUpActivity, VerifyOTPActivity::class.java)
                    verifyActivity.putExtra("name", binding.etUserName.text.toString())
                    verifyActivity.putExtra("type", "register")

                    if (isMobileLogin) {
                        verifyActivity.putExtra(
                            "mobile_number",
                            binding.etMobileNumber.text.toString()
                        )
                        verifyActivity.putExtra(
                            "country_code",
                            binding.tvCountryCode.text.toString().replaceFirst("+", "")
                        )
                    } else {
                        verifyActivity.putExtra(
                            "email",
                            binding.etEmailAddress.text.toString()
                        )
                    }

                    startActivity(verifyActivity)
                }
            }
        }

        lifecycleScope.launch {
            // The user value from the result is stored under the preference key before navigation.
            // After a 2500 ms delay, CLEAR_TASK with NEW_TASK empties the back stack, so back from
            // onboarding cannot return here.
            signUpViewModel.createUserResult.collectLatest {
                if (it != null) {
                    PellaVelPreferenceManager.setString(
                        "com_pellavel_alleraidauth_token",
                        it.user
                    )
                    handler.postDelayed({
                        val onBoardingActivity =
                            Intent(this@SignUpActivity, OnBoardingActivity::class.java)
                        onBoardingActivity.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(onBoardingActivity)
                        finish()
                    }, 2500)

                }
            }
        }
    }

    /**
     * An empty name shows one toast, and a name of 1 or 2 characters shows another. For example,
     * "Al" is rejected and "Ali" passes. The name itself is not put in the OTP request; it only
     * reaches the verification screen as an intent extra.
     */
    private fun checkUseName() {
        val userName = binding.etUserName.text.toString()
        if (userName == "") {
            Toast.makeText(this, "Please enter your name", Toast.LENGTH_SHORT).show()
        } else if (userName.length <= 2) {
            Toast.makeText(
                this,
                "The name field should contain minimum 3 characters",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val requestBody = JSONObject()
            requestBody.put("type", "register")
            if (isMobileLogin) {
                requestBody.put("mobile_number", binding.etMobileNumber.text.toString())
                requestBody.put(
                    "country_code",
                    binding.tvCountryCode.text.toString().replaceFirst("+", "")
                )
            } else {
                requestBody.put("email", binding.etEmailAddress.text.toString())
            }
            signUpViewModel.sendOtp(requestBody)
        }

    }

    /**
     * Clearing both fields fires their text watchers, which disables both Continue buttons. The
     * user must re-enter the value after switching.
     */
    private fun changeSignInMethod() {
        isMobileLogin = !isMobileLogin
        binding.etEmailAddress.setText("")
        binding.etMobileNumber.setText("")
        changeSetUpForSignIn()
    }

    /**
     * The toggle icon always shows the other method: the email icon in mobile mode and the phone
     * icon in email mode.
     */
    private fun changeSetUpForSignIn() {
        if (isMobileLogin) {
            binding.llMobileNumberFields.visibility = View.VISIBLE
            binding.llEmailFields.visibility = View.GONE
            binding.tvSignUpMessage.setText(getString(R.string.sign_up_enter_name_mobile_number))
            binding.ivSignInMethod.setImageDrawable(getDrawable(R.drawable.ic_sign_in_email))
        } else {
            binding.llMobileNumberFields.visibility = View.GONE
            binding.llEmailFields.visibility = View.VISIBLE
            binding.tvSignUpMessage.setText(getString(R.string.sign_up_enter_name_email_id))
            binding.ivSignInMethod.setImageDrawable(getDrawable(R.drawable.ic_sign_in_phone))
        }
    }

    /**
     * The flag comes from the country's code, and the displayed phone code is what checkUseName
     * later sends after stripping the "+".
     */
    override fun onCountryClick(countryCode: CountryCode) {
        binding.ivCountryFlag.setImageResource(getFlagMasterResID(countryCode.countryCode))
        binding.tvCountryCode.setText(countryCode.countryPhone)
    }


    /**
     * Builds a bottom sheet at full height that cannot be dragged, hidden, or cancelled by back or
     * an outside touch. It closes only through the close icon or by picking a country.
     */
    private fun showCountryListDialog(
        callback: OnCountryClickListener
    ) {
        val view = this.layoutInflater.inflate(R.layout.bottom_sheet_country_ist, null)
        val bottomSheetDialog =
            BottomSheetDialog(this, R.style.BottomSheetDialog)

        bottomSheetDialog.setContentView(view)

        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // The Material container view is looked up after setContentView, so the custom background
        // is applied to the sheet itself rather than to the inflated content.
        bottomSheet!!.background = ContextCompat.getDrawable(
            this,
            R.drawable.bottom_sheet_background
        )
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Turning off fit-to-contents, together with the expanded state and the MATCH_PARENT
        // height set below, stretches the sheet to the parent's height.
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.isHideable = false
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.show()


        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        val rvCountryList = view.findViewById<RecyclerView>(R.id.rvCountryList)
        val etSearchCountry = view.findViewById<EditText>(R.id.etSearchCountry)

        val libCountries = getLibCountries()
        // The adapter's listener dismisses the sheet first and then forwards the pick to the
        // callback, which here is this activity.
        val countryCodeAdapter = CountryListAdapter(libCountries, object : OnCountryClickListener {
            override fun onCountryClick(countryCode: CountryCode) {
                bottomSheetDialog.dismiss()
                callback.onCountryClick(countryCode)
            }
        })

        rvCountryList.adapter = countryCodeAdapter

        etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each change filters the full libCountries list again rather than the previous
            // result. Empty text restores the whole list. Otherwise a case-insensitive substring
            // match on the name or the phone code applies, so "ind" keeps names containing "ind"
            // and "91" keeps codes containing "91".
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.length == 0) {
                    countryCodeAdapter.updateList(libCountries)
                } else {
                    val filteredList = libCountries.filter { countryCode ->
                        countryCode.countryName.contains(s.toString(), ignoreCase = true) ||
                                countryCode.countryPhone.contains(s.toString(), ignoreCase = true)
                    }
                    countryCodeAdapter.updateList(filteredList)
                }
            }

        })

        ivCloseDialog.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

    }


    /**
     * Turning off authorized-account filtering offers any Google account on the device, not only
     * accounts used with this app before. The server client id comes from a string resource.
     */
    private fun createAccountWithGoogleSignIn() {
        // Instantiate a Google sign-in request
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            // Your server's client ID, not your Android client ID.
            .setServerClientId(getString(R.string.client_id))
            .build()

        // Create the Credential Manager request
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        val credentialManager = CredentialManager.create(this)

        // getCredential suspends while the system credential UI is shown. Running it in
        // lifecycleScope cancels the request if the activity is destroyed.
        lifecycleScope.launch {
            try {
                val result = credentialManager.getCredential(
                    request = request,
                    context = this@SignUpActivity
                )

                // Only a Google ID token credential leads to registration. Its id is sent as the
                // email and its display name as the name, with type "external". Navigation then
                // follows from the createUserResult collector, and parsing failures are only
                // logged with no message shown to the user.
                if (result.credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(result.credential.data)
                        val externalSignUp = JSONObject()
                        externalSignUp.put("type", "external")
                        externalSignUp.put("email", googleIdTokenCredential.id)
                        externalSignUp.put("name", googleIdTokenCredential.displayName)
                        signUpViewModel.createUser(externalSignUp)
                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e(
                            "invalid google id",
                            "Received an invalid google id token response",
                            e
                        )
                    }
                } else {
                    // Catch any unrecognized credential type here.
                    Log.e(
                        "Unexpected type of credential",
                        "Unexpected type of credential"
                    )
                }
                // This runs after either branch, so the raw result is logged even when the
                // credential type was not recognized.
                Log.i("auth-google-result", result.toString())
            } catch (e: GetCredentialException) {
                // A cancelled or failed credential request is only logged, and the screen stays as
                // it is.
                Log.e("MainActivity", "GetCredentialException", e)
            }
        }
    }

    /**
     * Removing the pending callbacks stops the delayed onboarding navigation from firing after
     * this activity has been destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
