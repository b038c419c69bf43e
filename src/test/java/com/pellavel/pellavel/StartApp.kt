package com.pellavel.pellavel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.support.StubServer
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The README's start command (not a test; the build's test run leaves it out): starts the backend stand-in and the
 * application under Robolectric.
 */
@RunWith(AndroidJUnit4::class)
class StartApp {
    @Test
    fun start() {
        println("backend stand-in: ${StubServer.baseUrl}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("started ${app.javaClass.name}: ${app.getString(R.string.app_name)}")
    }
}
