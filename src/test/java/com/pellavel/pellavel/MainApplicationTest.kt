/*
 * Checks that the test runner creates MainApplication, with its Hilt component built, and that
 * PellaVelPreferenceManager writes to the "com.pellavel.pellavel" shared preferences in private
 * mode. It also checks that MainApplication.applicationContext() returns that same application.
 */
package com.pellavel.pellavel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainApplicationTest {
    @Test
    fun applicationStartsWithItsHiltComponentAndPreferences() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue("application is ${app.javaClass}", app is MainApplication)
        // Hilt's generated application base implements GeneratedComponentManager; a non-null
        // component shows that the dependency graph was built at startup.
        assertNotNull((app as GeneratedComponentManager<*>).generatedComponent())

        PellaVelPreferenceManager.setString("app_language", "fr")
        val stored = app.getSharedPreferences("com.pellavel.pellavel", Context.MODE_PRIVATE)
        assertEquals("fr", stored.getString("app_language", null))
        assertEquals(app, MainApplication.applicationContext())
    }
}
