/*
 * Turns a state flow supplied by each subclass into a loading indicator, error messages and a
 * forced sign-out. onCreate starts collecting that flow in the lifecycle scope. Each state toggles
 * the shared Loader, shows any server messages joined by newlines, and may call forceLogOut, which
 * wipes preferences except the language and restarts sign-in. Notification permission can also be
 * requested on Android 13 and newer.
 */
package com.pellavel.pellavel.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.ui.Loader
import com.pellavel.pellavel.ui.signin.SignInActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Called from within super.onCreate, so whatever it needs must be ready by then; returning
     * null means no state is collected.
     */
    abstract fun setErrorListLiveData(): SharedFlow<BaseState?>?
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->

        }

    fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {

                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED -> {

                }

                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {

                }

                else -> {
                    // Reached only on API 33+ when the permission is neither granted nor in need
                    // of a rationale; the result arrives in the launcher's callback.
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLoader()
    }


    private fun initLoader() {
        setErrorListLiveData()?.onEach {
            // A null state counts as false, so it hides the loader.
            showLoader(it?.showLoader == true)
            // The server's messages (a wrong OTP, a failed check) reach the user here.
            it?.errorList?.let { messages -> if (messages.isNotEmpty()) showError(messages.joinToString("\n")) }
            if (it?.forceLogout == true) forceLogOut()
        }?.launchIn(lifecycleScope)
    }

    /**
     * The server no longer knows the session: forget it, keep the chosen language, and start the sign-in flow anew.
     */
    fun forceLogOut() {
        // Read before the wipe and written back after it, so this one setting survives
        // clearShdPref.
        val language = PellaVelPreferenceManager.getString("app_language", "")
        PellaVelPreferenceManager.clearShdPref()
        PellaVelPreferenceManager.setString("app_language", language)
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to a
        // signed-in screen.
        startActivity(Intent(this, SignInActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

}

fun Context.showLoader(flag: Boolean) {
    if (flag) {
        Loader.show(context = this)
    } else {
        Loader.hide()
    }
}
