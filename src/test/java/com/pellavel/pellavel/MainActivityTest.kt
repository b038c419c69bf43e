package com.pellavel.pellavel

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.renronor.PellaVel.dataStore.LocalStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheOnboardingsFirstPageThenHandsASignedInUserToTheDashboard() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            assertTrue(compose.onAllNodesWithText("Monitor").fetchSemanticsNodes().isNotEmpty())
        }

        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        runBlocking { LocalStorage(app).storeUserBool(true) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            ShadowLooper.idleMainLooper()
            assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }
}
