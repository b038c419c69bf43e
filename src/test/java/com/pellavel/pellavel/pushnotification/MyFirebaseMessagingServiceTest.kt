/*
 * Shows a push reminder end to end: a signed-up profile gets a medication with one daily dose, and
 * a data message built to match is fed to MyFirebaseMessagingService. The test then checks the
 * notification it posts and each of its two actions. "Mark as Done" must mark today's dose as
 * taken on the server and remove the notification. The content intent must open DashboardActivity
 * on the treatment tab. A second push, dismissed, must leave no notification. waitUntil runs the
 * main looper and moves its clock until the server reports the dose.
 */
package com.pellavel.pellavel.pushnotification

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MyFirebaseMessagingServiceTest {
    /**
     * Formatted in English so the date's digits are ASCII whatever the default locale. It must
     * match the date in the push and in the medication list.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())

    @Test
    fun aPushedReminderIsMarkedDoneOpensTheTreatmentTabAndIsDismissed() {
        val profileId = Session.signUp("treat.push@pellavel.test").getString("profile_id")
        // All seven days and one time of day ensure that today's list holds a dosage whichever
        // weekday the test runs on.
        val medicationId = Session.post("medication/create", "profile_id" to profileId.toInt(), "medication_type_id" to 1,
            "medication_name" to "Cetirizine", "days_in_week" to listOf("Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"),
            "dosage_reminder" to listOf("08:00"), "notification_status" to true).getInt("medication_id")
        val dosageId = Session.post("medication/view", "medication_id" to medicationId).getJSONArray("dosage_reminder").getJSONObject(0).getInt("dosage_id")
        // Reads the first dosage of today's list, which here is the only one.
        fun taken() = Session.post("medication/list", "profile_id" to profileId.toInt(), "date" to today).getJSONArray("dosages").getJSONObject(0).getBoolean("is_taken")
        // A dashboard is already set up when the push arrives.
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val notifications = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(NotificationManager::class.java))
        // RemoteMessage data holds only strings, so the ids are sent as text.
        val data = mapOf("title" to "Medication reminder", "body" to "Time for Cetirizine", "notifyView" to "TreatmentModule",
            "dosage_id" to "$dosageId", "date" to today, "profile_id" to profileId, "action_id" to "$medicationId", "mark_as_done" to "true")
        // Each push builds a fresh service and feeds it a RemoteMessage made from the bundle, as
        // the Firebase SDK would deliver it.
        val push = { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })) }

        push()
        // single() also proves that exactly one notification was posted.
        val reminder = notifications.allNotifications.single()
        assertEquals("Medication reminder [Mark as Done, Dismiss]", "${shadowOf(reminder).contentTitle} ${reminder.actions.map { it.title }}")
        // Sending the PendingIntent performs the action as a user tap would.
        reminder.actions[0].actionIntent.send()
        waitUntil("the dosage taken on the server") { taken() }
        // Checked only after the server confirms, so both the server update and the removal of the
        // notification are complete.
        assertTrue(notifications.allNotifications.isEmpty())

        // The content intent, replayed in a new dashboard, must select the treatment tab of its
        // navigation graph.
        val opened = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(reminder.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_treatment, opened.findNavController(R.id.nav_host_fragment_activity_dashboard).currentDestination?.id)

        push()
        // The second action, Dismiss, only removes the notification.
        notifications.allNotifications.single().actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /**
     * Unlike Screens' waitFor, this moves the looper's clock 100 ms per round, so delayed
     * main-thread work also runs; the 10 s deadline is in real time.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
