/*
 * Robolectric tests cover the sign-up screen: a phone sign-up with a searched country and a resent
 * code that ends on onboarding, the screen's own input checks followed by the server's refusal of
 * a taken email, and a Google sign-up that ends on onboarding. Each test builds a fresh screen,
 * and the phone flow carries on in a code-entry screen built from the intent the sign-up screen
 * started. Every wait is a poll with a 10-second wall-clock deadline that idles the main looper
 * between tries, and results are read back from the server's profile list through Session.
 */
package com.pellavel.pellavel.ui.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.otpview.OTPTextView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.StubServer
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.onboarding.OnBoardingActivity
import com.pellavel.pellavel.ui.verifyotp.VerifyOTPActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class SignUpActivityTest {
    private fun nextStarted(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // The intent is removed from the queue as it is returned, so each call only sees a
            // newer start.
            shadowOf(activity).nextStartedActivity?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no next screen" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the clock moves on, so frames and delayed hand-overs run
        }
    }

    private fun signUpScreen() = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()

    @Test
    fun phoneSignUpWithAPickedCountryTakesTheResentOtpAndOpensOnBoarding() {
        val signUp = signUpScreen()
        signUp.findViewById<View>(R.id.llCountryCodeSelection).tap()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.etSearchCountry).setText("germ")
        val countries = sheet.findViewById<RecyclerView>(R.id.rvCountryList)
        // A RecyclerView has no child rows until it is laid out, so the list is measured and laid
        // out by hand at 1080 by 1920 before getChildAt(0) is read.
        countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        countries.layout(0, 0, 1080, 1920)
        // Searching for germ must leave exactly one country, and that row is the one tapped next.
        assertEquals(1, countries.adapter!!.itemCount)
        countries.getChildAt(0).findViewById<View>(R.id.llCountryParent).tap()
        assertEquals("+49", signUp.findViewById<TextView>(R.id.tvCountryCode).text.toString())

        signUp.findViewById<EditText>(R.id.etUserName).setText("Hedy")
        signUp.findViewById<EditText>(R.id.etMobileNumber).setText("1512345678")
        signUp.findViewById<View>(R.id.tvContinue).tap()
        val toVerify = nextStarted(signUp)
        assertEquals(VerifyOTPActivity::class.java.name, toVerify.component?.className)
        // The server keys the code by the dial code joined to the digits with no space; the code
        // actually entered is read again after the resend.
        StubServer.lastOtp("+491512345678")

        val verify = Robolectric.buildActivity(VerifyOTPActivity::class.java, toVerify).setup().get()
        // The code-entry screen shows the dial code and the number separated by two spaces.
        assertEquals("+49  1512345678", verify.findViewById<TextView>(R.id.tvOtpSentTo).text.toString())
        // Moves the clock on 30 seconds, which is enough for the resend link to be visible, as the
        // next line asserts before tapping it.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        verify.findViewById<View>(R.id.tvResendCode).also { assertEquals(View.VISIBLE, it.visibility) }.tap()
        // Reads the server's latest code after the resend, so the code entered is the one from the
        // resent message.
        verify.findViewById<OTPTextView>(R.id.otp_view).setOtp(StubServer.lastOtp("+491512345678"))
        verify.findViewById<View>(R.id.tvConfirmOtp).tap()
        val deadline = System.currentTimeMillis() + 10_000
        while (verify.findViewById<View>(R.id.llOtpVerified).visibility != View.VISIBLE) {
            check(System.currentTimeMillis() < deadline) { "not verified" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Lets 3 seconds of delayed work run after the verified banner appears, so the onboarding
        // start is queued before nextStarted looks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(OnBoardingActivity::class.java.name, nextStarted(verify).component?.className)
        val profile = Session.post("profile-list").getJSONArray("profiles").getJSONObject(0)
        assertEquals("Hedy +49 1512345678", "${profile.getString("profile_name")} ${profile.getString("country_code")} ${profile.getString("mobile_number")}")
    }

    @Test
    fun theScreensChecksAndTheServersRefusalShowTheirMessages() {
        Session.signUp("signup.taken@pellavel.test")
        val signUp = signUpScreen()
        // With no name the tap is refused with a toast at once, so no wait is needed here.
        signUp.findViewById<View>(R.id.tvContinue).tap()
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        signUp.findViewById<EditText>(R.id.etUserName).setText("Al")
        signUp.findViewById<View>(R.id.tvContinue).tap()
        assertEquals("The name field should contain minimum 3 characters", ShadowToast.getTextOfLatestToast())
        // Nine digits keep continue disabled for the default dial code, so the phone path ends
        // here and the test moves on to email.
        signUp.findViewById<EditText>(R.id.etMobileNumber).setText("151234567")
        assertFalse(signUp.findViewById<View>(R.id.tvContinue).isEnabled)

        signUp.findViewById<View>(R.id.ivSignInMethod).tap()
        val email = signUp.findViewById<EditText>(R.id.etEmailAddress)
        email.setText("not-an-email")
        assertFalse(signUp.findViewById<View>(R.id.tvContinueEmail).isEnabled)
        // Enabling depends on the address's form only: a well-formed address enables continue even
        // though it is already registered.
        email.setText("signup.taken@pellavel.test")
        assertTrue(signUp.findViewById<View>(R.id.tvContinueEmail).isEnabled)
        signUp.findViewById<EditText>(R.id.etUserName).setText("Alan")
        signUp.findViewById<View>(R.id.tvContinueEmail).tap()
        val deadline = System.currentTimeMillis() + 10_000
        // The last toast stays the local name message until the server answers, so the loop waits
        // for it to change; the assertion below then checks the new text.
        while (ShadowToast.getTextOfLatestToast() == "The name field should contain minimum 3 characters") {
            check(System.currentTimeMillis() < deadline) { "no message from the server" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("An account already exists with these details. Please sign in.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun googleSignUpRegistersTheCredentialsAccountAndOpensOnBoarding() {
        // With the framework credential service marked unavailable and the account and name set as
        // system properties, the tap signs up with those details, as the final profile check
        // shows.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        System.setProperty("pellavel.google.account", "signup.google@pellavel.test")
        System.setProperty("pellavel.google.name", "Lin")
        val signUp = signUpScreen()
        signUp.findViewById<View>(R.id.ivGoogleSignIn).tap()
        val deadline = System.currentTimeMillis() + 10_000
        while (PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "") == "") {
            check(System.currentTimeMillis() < deadline) { "not registered" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(OnBoardingActivity::class.java.name, nextStarted(signUp).component?.className)
        val profile = Session.post("profile-list").getJSONArray("profiles").getJSONObject(0)
        assertEquals("Lin signup.google@pellavel.test google", "${profile.getString("profile_name")} ${profile.getString("email")} ${profile.getString("login_mode")}")
    }
}
