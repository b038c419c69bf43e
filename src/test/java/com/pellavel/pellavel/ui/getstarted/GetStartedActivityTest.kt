/*
 * Checks GetStartedActivity: once its startup delay has run, the onboarding layout shows a
 * three-page pager that advances on its own, and the sign-in and create-account links start their
 * activities. After a sign-up, a fresh launch goes straight to DashboardActivity instead.
 */
package com.pellavel.pellavel.ui.getstarted

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.signin.SignInActivity
import com.pellavel.pellavel.ui.signup.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class GetStartedActivityTest {
    @Test
    fun showsTheIntroPagerWithSignInAndCreateAccountAndASignedInUserGoesToTheDashboard() {
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        // Moves the clock 3 s so the activity's delayed startup work has run before the layout is
        // checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rlGetStartedParent).visibility)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(activity.getString(R.string.onboarding_message1),
            pager.getChildAt(0).findViewById<TextView>(R.id.tvGetStartedMessage).text.toString())
        // Five more seconds must move the pager from page 0 to page 1 without any input.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(1, pager.currentItem)
        activity.findViewById<View>(R.id.tvSignIn).tap()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.tvCreateAccount).tap()
        assertEquals(SignUpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Signing up leaves a signed-in session, so the second launch must start
        // DashboardActivity.
        Session.signUp("getstarted.signedin@pellavel.test")
        val again = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(DashboardActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
