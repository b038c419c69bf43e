/*
 * Robolectric tests walk the sign-in screen through its email-and-code flow and its Google flow
 * against the test server, checking which screen each step starts and what ends up in preferences.
 * Each test first registers an account through Session and blanks the stored auth token, so a
 * signed-in state can only come from the flow under test. Replies come back on the main looper, so
 * waitFor polls with a wall-clock deadline while idling that looper. nextStarted takes the intent
 * a screen started, and that intent then builds the next screen.
 */
package com.pellavel.pellavel.ui.signin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.StubServer
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.verifyotp.VerifyOTPActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.otpview.OTPTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class SignInActivityTest {
    /**
     * Fails with an IllegalStateException after 10 seconds of real time; each pass sleeps 20 ms so
     * work on other threads can go on, then runs the main-looper tasks already due without moving
     * its clock.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** The app asks for the notification permission as it opens; granted here, it starts no request. */
    private fun signInScreen(): SignInActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup() takes the activity through create, start, resume and becoming visible before it
        // is returned.
        return Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    }

    private fun nextStarted(activity: android.app.Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so a later call yields only a screen
        // started after it.
        waitFor("the next screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun emailSignInTakesTheOtpThenOpensTheDashboardAndAWrongOtpShowsTheServersMessage() {
        val email = "signin.email@pellavel.test"
        Session.signUp(email)
        // An empty token means signed out; the wait further down ends only once the flow stores a
        // non-empty one.
        PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", "")
        val signIn = signInScreen()
        signIn.findViewById<android.view.View>(R.id.ivSignInMethod).tap()
        signIn.findViewById<TextView>(R.id.etEmailAddress).text = email
        signIn.findViewById<android.view.View>(R.id.tvContinueEmail).tap()
        val toVerify = nextStarted(signIn)
        assertEquals(VerifyOTPActivity::class.java.name, toVerify.component?.className)
        val otp = StubServer.lastOtp(email)

        val verify = Robolectric.buildActivity(VerifyOTPActivity::class.java, toVerify).setup().get()
        val otpView = verify.findViewById<OTPTextView>(R.id.otp_view)
        // Enters a code that cannot match the issued one: an issued 0000 gives 1111, and any other
        // code, say 4821, gives 0000.
        otpView.setOtp(if (otp == "0000") "1111" else "0000")
        verify.findViewById<android.view.View>(R.id.tvConfirmOtp).tap()
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid OTP. Please check the code and try again.", ShadowToast.getTextOfLatestToast())

        otpView.setOtp(otp)
        verify.findViewById<android.view.View>(R.id.tvConfirmOtp).tap()
        waitFor("sign-in") { PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "") != "" }
        // Moves the looper clock on 3 seconds so a delayed start of the next screen runs before
        // nextStarted looks for it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(DashboardActivity::class.java.name, nextStarted(verify).component?.className)
        assertNotEquals("", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", ""))
    }

    @Test
    fun googleSignInLogsTheServersAccountInAndOpensTheDashboard() {
        val email = "signin.google@pellavel.test"
        Session.signUp(email, "Grace")
        PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", "")
        // The Google credential stand-in (stubs/libs) is found as on a device without the framework credential service.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        System.setProperty("pellavel.google.account", email)
        val signIn = signInScreen()
        signIn.findViewById<android.view.View>(R.id.ivGoogleSignIn).tap()
        assertEquals(DashboardActivity::class.java.name, nextStarted(signIn).component?.className)
        // The first profile on the server keeps the name given at sign-up, which shows the Google
        // flow reached that account.
        val profiles = Session.post("profile-list").getJSONArray("profiles")
        assertEquals("Grace", profiles.getJSONObject(0).getString("profile_name"))
    }
}
