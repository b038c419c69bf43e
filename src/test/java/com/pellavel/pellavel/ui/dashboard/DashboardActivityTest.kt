package com.pellavel.pellavel.ui.dashboard

import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class DashboardActivityTest {
    @Test
    fun opensOnItsHomeTabForASignedInUser() {
        Session.signUp("dashboard.test@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navController = activity.findNavController(R.id.nav_host_fragment_activity_dashboard)
        assertEquals(R.id.navigation_home, navController.currentDestination?.id)
    }
}
