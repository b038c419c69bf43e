/*
 * Verifies a one-time code sent to either a phone number or an email address, then signs the user
 * in or registers them. Intent extras set the mode and flow type and fill the fields that both
 * request bodies reuse. Confirm sends the entered code through createUser or loginUser, and resend
 * calls sendOtp. Two coroutines collect the view model's result flows: a verified result stores
 * tokens and navigates after a short delay, and each resend result restarts the countdown. The
 * countdown timer and the main-thread handler are shared across these paths and released in
 * onDestroy.
 */
package com.pellavel.pellavel.ui.verifyotp

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseActivity
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityVerifyOtpBinding
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.onboarding.OnBoardingActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.otpview.OTPListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt generates Hilt_VerifyOTPActivity as a subclass of BaseActivity, which lets viewModels()
 * supply the injected VerifyOTPViewModel.
 */
@AndroidEntryPoint(BaseActivity::class)
class VerifyOTPActivity : Hilt_VerifyOTPActivity() {

    private val verifyOTPViewModel: VerifyOTPViewModel by viewModels()
    lateinit var binding: ActivityVerifyOtpBinding
    /**
     * Chosen by whether an "email" extra is present; it decides the heading, the shown target and
     * which contact fields go into both request bodies.
     */
    var isMobileLogin = true
    /**
     * "register" selects createUser and onboarding; any other value selects loginUser and the
     * dashboard. The raw value is also sent in the resend body.
     */
    var type = ""
    private var mobileNumber = ""
    private var countryCode = ""
    private var email = ""
    private var userName = ""
    /**
     * Starts at 30 seconds and becomes 10 minutes once resendAttempts passes 4; every later timer
     * keeps the longer duration.
     */
    var timerDuration = 30_000L
    private val countDownInterval = 1_000L
    /**
     * Counts successful sendOtp results, not taps on the resend button.
     */
    var resendAttempts = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Runs the delayed navigation on the main thread so it can touch views; its queue is emptied
     * in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Hands the view model's error flow to the base activity through this override.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return verifyOTPViewModel.errorListLiveData
    }

    /**
     * Cancelling the timer and clearing queued callbacks keeps onTick, onFinish and the delayed
     * navigation from running against a destroyed activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyOtpBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = verifyOTPViewModel
        setContentView(binding.root)
        if (intent != null) {
            type = intent.getStringExtra("type").toString()
            if (intent.getStringExtra("email") == null) {
                isMobileLogin = true
                mobileNumber = intent.getStringExtra("mobile_number").toString()
                countryCode = intent.getStringExtra("country_code").toString()
            } else {
                isMobileLogin = false
                email = intent.getStringExtra("email").toString()
            }
            if (type == "register") {
                userName = intent.getStringExtra("name").toString()
            }
        }
        if (isMobileLogin) {
            binding.tvVerifyOtp.text = getString(R.string.verify_otp_verify_your_number)
            // The country code extra is stored without a plus sign, so the prefix is added here
            // and in both request bodies.
            binding.tvOtpSentTo.text = "+$countryCode  $mobileNumber"
        } else {
            binding.tvVerifyOtp.text = getString(R.string.verify_otp_verify_your_mail_id)
            binding.tvOtpSentTo.text = email
        }
        binding.otpView.setOtpListener(object : OTPListener{
            override fun onInteractionListener() {

            }

            override fun onOTPComplete(otp: String) {
                binding.tvConfirmOtp.isEnabled = true
                binding.tvConfirmOtp.setTextColor(getColor(R.color.white))
                binding.tvConfirmOtp.background = getDrawable(R.drawable.bg_common_button_green)
            }

        })
        binding.tvConfirmOtp.setOnClickListener {
            // The code is only submitted when exactly 4 characters are entered; any other length
            // shows a toast instead.
            if (binding.otpView.otp.toString().length == 4) {
                createUser()
            } else {
                Toast.makeText(this, "Please enter valid OTP", Toast.LENGTH_SHORT).show()
            }
        }
        binding.tvResendCode.setOnClickListener {
            requestNewCode()
        }
        // Null emissions are skipped by response?.let, so only a real result shows the banner and
        // navigates.
        lifecycleScope.launch {
            verifyOTPViewModel.createUserResult.collectLatest { response ->
                response?.let {
                    // The auth token is saved before the banner appears, so it is already stored
                    // when either next screen opens.
                    PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", it.user)
                    if (isMobileLogin) {
                        binding.tvOtpVerified.setText(R.string.verify_otp_number_verified_successfully)
                    } else {
                        binding.tvOtpVerified.setText(R.string.verify_otp_mail_verified_successfully)
                    }
                    binding.llOtpVerified.isVisible = true
                    // The 2.5-second delay leaves the success banner visible. CLEAR_TASK together
                    // with NEW_TASK empties the back stack, so Back cannot return to this screen.
                    handler.postDelayed({
                        if (type == "register") {
                            val intent =
                                Intent(this@VerifyOTPActivity, OnBoardingActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        } else {
                            // Only the login path stores the profile id; the register path goes to
                            // onboarding without it.
                            PellaVelPreferenceManager.setString(
                                "com_pellavel_alleraiduser_id",
                                it.profileId
                            )
                            val intent =
                                Intent(this@VerifyOTPActivity, DashboardActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }, 2500)
                }
            }
        }
        lifecycleScope.launch {
            verifyOTPViewModel.sendOtpResult.collectLatest { response ->
                response?.let {
                    // Example: on the fifth successful resend, resendAttempts becomes 5, which is
                    // above 4. The timer duration then rises to 600,000 ms, and the attempts
                    // notice is shown for 10 seconds.
                    resendAttempts++
                    if (resendAttempts > 4) {
                        timerDuration = 600_000L
                        binding.llTimerParent.isGone = true
                        binding.llResendAttempts.isVisible = true
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.llResendAttempts.isGone = true
                        }, 10_000)
                    }
                    startCountdownTimer()
                    binding.tvResendCode.isGone = true
                    binding.llTimerParent.isVisible = true
                }
            }
        }
        // The first countdown starts as soon as the screen opens, using the 30-second default.
        startCountdownTimer()
        binding.ivHome.setOnClickListener {
            onBackPressed()
        }
        // Fetch the device token.
        // A failed task throws from task.result (no Play services, no network): the stored token
        // then stays empty, which createUser already sends as its fallback.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) PellaVelPreferenceManager.setString("com_pellavel_alleraidpush_token", task.result)
        }
    }

    /**
     * The body always uses type "internal" and whatever push token has been stored so far. Only
     * the register flow adds the name and calls createUser.
     */
    private fun createUser() {
        val body = JSONObject()
        body.put("type", "internal")
        body.put("otp", binding.otpView.otp.toString())
        body.put("device_token", PellaVelPreferenceManager.getString("com_pellavel_alleraidpush_token", ""))
        if (isMobileLogin){
            body.put("mobile_number", mobileNumber)
            body.put("country_code", "+$countryCode")
        } else {
            body.put("email", email)
        }
        if (type == "register") {
            body.put("name", userName)
            verifyOTPViewModel.createUser(body)
        } else {
            verifyOTPViewModel.loginUser(body)
        }
    }

    /**
     * Unlike createUser, this body carries the screen's own type value and no code or device
     * token.
     */
    private fun requestNewCode() {
        val body = JSONObject()
        body.put("type", type)
        if (isMobileLogin){
            body.put("mobile_number", mobileNumber)
            body.put("country_code", "+$countryCode")
        } else {
            body.put("email", email)
        }
        verifyOTPViewModel.sendOtp(body)
    }

    /**
     * A new timer is built from the current timerDuration, so a duration raised by the resend
     * collector applies from the next start.
     */
    fun startCountdownTimer() {
        countDownTimer = object : CountDownTimer(timerDuration, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 61,000 ms gives 61 seconds, which is 1 minute and 1 second, shown as
                // "1:01"; 600,000 ms shows "10:00".
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60  // Calculate seconds

                val countdownText = "%d:%02d".format(minutes, seconds)

                binding.tvCountDownTimer.text = countdownText
            }

            // When the countdown ends, the timer row is hidden and the resend button is shown
            // again.
            override fun onFinish() {
                binding.tvCountDownTimer.text = "0:00"
                binding.llTimerParent.isGone = true
                binding.tvResendCode.isVisible = true
            }
        }.start()
    }
}
