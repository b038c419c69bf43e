/*
 * Logs the title and body extras of any broadcast that carries extras; it neither shows nor
 * forwards anything.
 */
package com.pellavel.pellavel.pushnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pellavel.pellavel.utils.NativeUtils

class MyFirebaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.extras != null) {
            val title = intent.getStringExtra("title")
            val msg = intent.getStringExtra("body")
            NativeUtils.ErrorLog("title----->",title + msg)
        }
    }
}
