/*
 * Small helpers: a toast kept in one slot on MainApplication, visibility setters for View, and an
 * email check on String.
 */
package com.pellavel.pellavel.extension

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.Toast
import com.pellavel.pellavel.MainApplication

/**
 * Shows the message in the app's one toast, replacing the one on screen.
 */
fun Context.showError(message: String) {
    MainApplication.toast?.cancel()
    MainApplication.toast = Toast.makeText(this, message, Toast.LENGTH_LONG).also { it.show() }
}

/**
 * Without this rename, this function and the Context extension would have the same JVM signature
 * and would not compile.
 */
@JvmName("showErrorIn")
fun showError(context: Context, message: String) = context.showError(message)

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

/**
 * An empty string returns false before the pattern runs.
 */
fun String.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
