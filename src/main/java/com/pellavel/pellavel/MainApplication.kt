/*
 * Publishes the application object through a static instance, sets up shared preferences and
 * Firebase in onCreate, and stamps the time whenever the process returns to the foreground.
 */
package com.pellavel.pellavel

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MainApplication() : Hilt_MainApplication(), LifecycleObserver{
    init {
        // Set during construction so applicationContext() can reach the context from code that has
        // no Context of its own.
        instance = this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // app moved to foreground
        appStartBeginTime = System.currentTimeMillis()
    }

    /**
     * Stays null until the first process start event after onCreate registers this observer.
     */
    var appStartBeginTime: Long? = null

    companion object {
        private var instance: MainApplication? = null
        var toast: Toast? = null

        fun applicationContext(): Context {
            // Throws a NullPointerException if called before the application object has been
            // constructed.
            return instance!!.applicationContext
        }
    }

    override fun onCreate() {
        super.onCreate()
        PellaVelPreferenceManager.initializePreferenceManager(applicationContext.getSharedPreferences(
            "com.pellavel.pellavel", Context.MODE_PRIVATE))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Firebase from the google-services strings; returns the app FirebaseInitProvider started, if it did.
        FirebaseApp.initializeApp(this)
    }
}
