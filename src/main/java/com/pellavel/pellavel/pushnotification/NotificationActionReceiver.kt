/*
 * Handles the Mark as Done and Dismiss buttons of medication notifications. For MARK_AS_DONE it
 * relays the dosage, profile, medication and date extras as an in-process MARK_AS_DONE_ACTION
 * broadcast and then cancels the notification. For DISMISS it only cancels the notification. Any
 * other action is ignored.
 */
package com.pellavel.pellavel.pushnotification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // -1 stands for a missing ID, and cancel is skipped in that case.
        val notificationId = intent.getIntExtra("notification_id", -1)
        val dosageID = intent.getStringExtra("dosage_id")
        val date = intent.getStringExtra("date")
        val profileId = intent.getStringExtra("profile_id")
        val medicationId = intent.getStringExtra("medication_id")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        when (action) {
            "MARK_AS_DONE" -> {
                val broadcastIntent = Intent("MARK_AS_DONE_ACTION")
                broadcastIntent.putExtra("notification_id", notificationId)
                broadcastIntent.putExtra("dosage_id", dosageID)
                broadcastIntent.putExtra("profile_id", profileId)
                broadcastIntent.putExtra("medication_id", medicationId)
                broadcastIntent.putExtra("date", date)
                // Only receivers registered with LocalBroadcastManager in this app process get
                // this. If none are registered, the notification is still cancelled.
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
                if (notificationId != -1) {
                    notificationManager.cancel(notificationId)
                }
            }
            "DISMISS" -> {
                if (notificationId != -1) {
                    notificationManager.cancel(notificationId)
                }
            }
        }
    }

}
