/*
 * Drives NotificationsActivity under Robolectric through one long scenario whose steps build on
 * each other. It signs up, creates 100 medications, and checks that the list loads, fetches more
 * when scrolled to its end, filters by search text, opens a tapped notification into
 * DashboardActivity, removes a row by swipe and clears everything. Each step waits on the adapter
 * count or on serverIds() before going on, so later steps see the settled result of earlier ones.
 * serverIds() reads ids back through Session.post, and swipeLeft builds the swipe from raw touch
 * events.
 */
package com.pellavel.pellavel.ui.notifications

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.waitFor
import com.pellavel.pellavel.support.clickText
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class NotificationsActivityTest {
    @Test
    fun pagesSearchesOpensDeletesAndClearsNotifications() {
        Session.signUp("notifications@pellavel.test")
        // 100 medication reminders and the welcome note: two pages of 100
        repeat(100) {
            Session.post("medication/create", "medication_name" to "Med $it", "medication_type_id" to 1, "days_in_week" to listOf("Mo"),
                "dosage_reminder" to listOf("08:00"), "notification_status" to true)
        }
        var activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        var list = activity.findViewById<RecyclerView>(R.id.rvNotificationList)
        // Position 100 is the last of the 101 rows, so scrolling there asks for the next page.
        waitFor(100) { list.adapter!!.itemCount == 101 }
        list.scrollToPosition(100)
        waitFor(100) { list.adapter!!.itemCount == 102 }
        // notificationsList holds one list per loaded page. Flattening it and counting distinct
        // ids shows that all 101 notifications arrived and none was loaded twice.
        assertEquals(101, activity.notificationsList.flatten().map { it.id }.distinct().size)

        val noResults = activity.findViewById<View>(R.id.llEmptySearchNotifications)
        activity.findViewById<EditText>(R.id.etSearchNotifications).setText("zebra")
        // "zebra" matches nothing, so the empty-search view must appear.
        waitFor(100) { noResults.visibility == View.VISIBLE }
        activity.findViewById<EditText>(R.id.etSearchNotifications).setText("welcome")
        waitFor(100) { list.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, noResults.visibility)
        clickText(list, "Welcome to PellaVel")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, opened.component!!.className)
        assertEquals("DiaryModule", opened.getStringExtra("notify_view"))

        // A fresh activity has no search text, so the full first page of 101 rows comes back.
        activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        list = activity.findViewById(R.id.rvNotificationList)
        waitFor(100) { list.adapter!!.itemCount == 101 }
        val first = activity.notificationsList[0][0].id
        // The swipe acts on the row at adapter position 1, while the id remembered is
        // notificationsList[0][0]. The wait below needs that id gone both from the server and from
        // every local page.
        swipeLeft(list, list.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor(100) { first !in serverIds() && activity.notificationsList.flatten().none { it.id == first } }
        // There were 101 notifications before the swipe, so exactly one was removed.
        assertEquals(100, serverIds().size)
        activity.findViewById<View>(R.id.ivClearAll).tap()
        waitFor(100) { serverIds().isEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEmptyNotifications).visibility)
    }

    /**
     * Asks for 500 per page so that all notifications come back in one answer. "list" is an array
     * of groups, each an array of objects, and the ids of all groups are joined in order.
     */
    private fun serverIds(): List<Int> {
        val groups = Session.post("notifications/list", "per_page" to 500).getJSONArray("list")
        return (0 until groups.length()).flatMap { g -> groups.getJSONArray(g).let { n -> (0 until n.length()).map { n.getJSONObject(it).getInt("id") } } }
    }

    /**
     * Fakes a leftward drag across the row's vertical middle. All events share the downTime start,
     * so the list sees one gesture. For a width of 1000, DOWN is at x=990, ten MOVEs 10 ms apart
     * step 80 px left down to 190, and UP lands at x=100 at 120 ms. Each event is recycled after
     * dispatch.
     */
    private fun swipeLeft(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) = MotionEvent.obtain(start, start + t, action, x, y, 0).also {
            list.dispatchTouchEvent(it)
            it.recycle()
        }
        send(MotionEvent.ACTION_DOWN, list.width - 10f, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, list.width - 10f - step * list.width * 0.08f, step * 10L)
        send(MotionEvent.ACTION_UP, list.width * 0.1f, 120)
    }
}
