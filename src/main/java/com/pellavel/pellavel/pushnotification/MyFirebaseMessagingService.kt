/*
 * Turns each incoming FCM data message into a system notification. onMessageReceived reads the
 * title, body, target view and dosage fields from the data map and passes them to
 * showNotification. showNotification makes sure the channel exists, builds the notification and
 * posts it under an ID derived from the clock. Tapping it opens an activity chosen by
 * getPendingIntentForView. When mark_as_done is "true", Mark as Done and Dismiss buttons send
 * broadcasts to NotificationActionReceiver carrying that same ID, so the receiver can cancel the
 * notification.
 */
package com.pellavel.pellavel.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.pellavel.pellavel.R
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.signin.SignInActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService() : FirebaseMessagingService() {

    companion object {
        const val CHANNEL_ID = "fcm_default_channel"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A missing title or body becomes an empty string, but the other fields stay null and are
        // passed on as null extras.
        val notificationTitle = remoteMessage.data["title"] ?: ""
        val notificationBody = remoteMessage.data["body"] ?: ""
        val notifyView = remoteMessage.data["notifyView"]
        val dosageId = remoteMessage.data["dosage_id"]
        val date = remoteMessage.data["date"]
        val profileId = remoteMessage.data["profile_id"]
        // The payload's action_id key is forwarded as the medication ID.
        val medicine_id = remoteMessage.data["action_id"]
        val markAsDone = remoteMessage.data["mark_as_done"]
        showNotification(
            notificationTitle,
            notificationBody,
            notifyView,
            dosageId,
            date,
            profileId,
            medicine_id,
            markAsDone
        )
    }

    private fun showNotification(
        title: String,
        message: String,
        notifyView: String?,
        dosageId: String?,
        date: String?,
        profileId: String?,
        medicationId: String?,
        markAsDone: String?
    ) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager



        // Channels exist only from Android O onward. Creating a channel whose ID already exists
        // does not reset the importance the user chose, so calling this on every message is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, "Medication", NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Medication notifications"
            notificationManager.createNotificationChannel(channel)
        }

        // The current time in milliseconds is reduced modulo Int.MAX_VALUE to fit an Int. Two
        // messages posted in the same millisecond get the same ID, and the later one replaces the
        // earlier.
        val notifyId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt() // Unique ID for notification

        // These extras reach NotificationActionReceiver, which copies them into its in-app
        // MARK_AS_DONE_ACTION broadcast.
        val notifyIntent = Intent(this, NotificationActionReceiver::class.java)
        notifyIntent.action = "MARK_AS_DONE"
        notifyIntent.putExtra("notification_id", notifyId)
        notifyIntent.putExtra("dosage_id", dosageId)
        notifyIntent.putExtra("date", date)
        notifyIntent.putExtra("profile_id", profileId)
        notifyIntent.putExtra("medication_id", medicationId)

        val dismissIntent = Intent(this, NotificationActionReceiver::class.java)
        dismissIntent.action = "DISMISS"
        dismissIntent.putExtra("notification_id", notifyId)

        // Using notifyId as the request code keeps each notification's Mark as Done intent
        // separate. Without it, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
        // notification's button.
        val actionOneIntent = PendingIntent.getBroadcast(applicationContext, notifyId, notifyIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val dismissPendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            notifyId+1, // Ensure a different request code
            dismissIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )


        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app_notify)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(getPendingIntentForView(notifyView))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .apply {
                // The buttons appear only when the payload value is exactly "true"; any other
                // value or a missing key gives a plain notification.
                if (markAsDone == "true") {
                    addAction(0, "Mark as Done", actionOneIntent)
                        .addAction(0, "Dismiss", dismissPendingIntent)
                }

            }


        // The same notifyId is stored in both action intents, which lets the receiver cancel this
        // exact notification.
        notificationManager.notify(notifyId, builder.build())
    }

    private fun getPendingIntentForView(
        notifyView: String?
    ): PendingIntent {
        // Only the four module names open DashboardActivity. Any other value, including null,
        // opens SignInActivity instead.
        val intent = Intent(
            this,
            if (listOf(
                    "TreatmentModule",
                    "DiaryModule",
                    "PollenModule",
                    "AqiModule"
                ).contains(notifyView)
            ) DashboardActivity::class.java else SignInActivity::class.java

        ).apply {
            // NEW_TASK lets the activity start from outside an existing task. CLEAR_TOP removes
            // activities above an existing instance so that it receives the new extras.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("notify_view", notifyView)
            putExtra("notification_from", true)
        }
        // The request code follows the view, so only a content intent still pending for the same
        // view has its extras replaced by those set here.
        return PendingIntent.getActivity(
            applicationContext,
            notifyView?.hashCode() ?: 0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

}
