/*
 * Checks and requests a set of runtime permissions for a host that must be a Fragment or an
 * Activity, passed untyped. The request code is handed to the platform so the host's
 * permission-result callback can match the answer. Grant state comes from summing the
 * per-permission check results, and both the request call and the Context are picked by testing
 * the host's type.
 */
package com.lanvitia.wmsscanner.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class ManagePermissions(val fragment: Any, val list: Array<String>, val code: Int) {

    /**
     * Returns false and starts the system request when any permission is missing; the user's
     * answer arrives later in the host's result callback, not here.
     */
    fun checkPermissions(): Boolean {
        var granted = true
        if(isPermissionsGranted() != PackageManager.PERMISSION_GRANTED) {
            requestPermissions()
            granted = false
        }

        return granted
    }

    /**
     * Same test as checkPermissions, but it never prompts.
     */
    fun checkPermissionsOnly(): Boolean {
        return isPermissionsGranted() == PackageManager.PERMISSION_GRANTED
    }

    // Sum of the check results; zero only when every permission is granted
    private fun isPermissionsGranted(): Int {
        var result = 0
        for (p in list) {
            result += ContextCompat.checkSelfPermission(getContext()!!, p)
        }
        return result
    }

    /**
     * Scans in list order and returns the first denied permission.
     */
    private fun deniedPermission(): String {
        for (p in list) {
            val result = ContextCompat.checkSelfPermission(getContext()!!, p)
            if(result == PackageManager.PERMISSION_DENIED) return p
        }
        return ""
    }

    private fun showAlert() {
        val context = getContext()!!
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle("Need permission(s)")
        builder.setMessage("Some permissions are required to do the task.")
        // Pressing OK asks again; Cancel only closes the dialog.
        builder.setPositiveButton("OK") {
                _, _ -> requestPermissions()
        }
        builder.setNeutralButton("Cancel", null)
        builder.create().show()
    }

    private fun requestPermissions() {
        if(fragment is Fragment) fragment.requestPermissions(list, code)
        else if(fragment is Activity) ActivityCompat.requestPermissions(fragment, list, code)
    }

    /**
     * Null when the host is neither a Fragment nor an Activity, so the callers' !! then throws;
     * requireContext also throws for a Fragment that is not attached.
     */
    private fun getContext(): Context? {
        var context: Context? = null
        if(fragment is Fragment) context = fragment.requireContext()
        else if(fragment is Activity) context = fragment
        return context
    }
}
