package com.pellavel.pellavel.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Confirms a saved change with a short message at the given edge of the screen.
 */
fun successToastShow(activity: Activity, message: String, view: View?, gravity: Int) {
    val snackbar = Snackbar.make(view ?: activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
    (snackbar.view.layoutParams as? FrameLayout.LayoutParams)?.gravity = gravity
    snackbar.show()
}
