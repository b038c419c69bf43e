/*
 * Reports whether the device has a usable Wi-Fi or cellular network, reading state through the
 * application context so no Activity is needed, and shows a long toast when it does not.
 */
package com.lanvitia.wmsscanner.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.pellavel.pellavel.MainApplication

object NetworkConnectivity {

    fun checkInternet(): Boolean {
        val context = MainApplication.applicationContext()

        val networkConnected = isNetworkConnected(context)

        if (!networkConnected) {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_LONG)
                .show()
        }

        return networkConnected
    }

    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Only Wi-Fi and cellular transports count, so an Ethernet-only connection returns false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
