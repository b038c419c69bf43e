/*
 * Drives the dashboard's diary tab under Robolectric. It signs up a profile through Session, saves
 * a location and two diary logs, launches DashboardActivity and switches the bottom navigation to
 * the diary. It then checks the week strip, the log list, the pollen pager and chart, and the
 * month calendar's marked days. Every screen fills in after server replies, so each check goes
 * through waitFor, which pumps the main looper until a condition holds and fails after ten
 * seconds.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.github.mikephil.charting.charts.CombinedChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class DiaryFragmentTest {
    @Test
    fun showsTheDaysLogsTheCalendarMarksPollenBannersAndGraphs() {
        val profileId = Session.signUp("diary.tab@pellavel.test").getString("profile_id")
        Session.post("locations/create", "profile_id" to profileId, "name" to "Home", "latitude" to 51.5, "longitude" to -0.12)
        val today = LocalDate.now().toString()
        // The first date in the diary list is taken as the week's start, so the severity-7 log
        // lands on the strip's first day; when today is that day, both logs share one date.
        val weekStart = Session.post("diary/list", "profile_id" to profileId).getJSONArray("dates").getString(0)
        Session.post("diary/create", "profile_id" to profileId, "date" to today, "severity_id" to 2)
        Session.post("diary/create", "profile_id" to profileId, "date" to weekStart, "severity_id" to 7)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Tabs are switched only after the home tab has stored the profile details in preferences.
        waitFor { PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details", "") != "" }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_diary
        val logs = waitForView<RecyclerView>(activity, R.id.rvDiaryLogList) { it.adapter!!.itemCount > 0 }
        val days = activity.findViewById<RecyclerView>(R.id.rvDiaryDayList)
        assertEquals(7, days.adapter!!.itemCount)
        // Both logs show under today only when the week starts today; otherwise today's list holds
        // just the severity-2 log.
        assertEquals(if (weekStart == today) 2 else 1, logs.adapter!!.itemCount)
        assertEquals("Home", texts(logs, R.id.tvDiaryLogName).first())

        // Tapping the strip's first day loads the logs for weekStart, where the log with
        // severity_id 7 is expected to show the severity_extreme text.
        days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llTreatmentWeekly).tap()
        waitFor { activity.getString(R.string.severity_extreme) in texts(logs, R.id.tvDiaryLogStatus) }

        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals("NasalGuard Allergy Blocker", activity.findViewById<TextView>(R.id.tvBannerTitle).text)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvPollenLevel).adapter!!.itemCount)
        val chart = activity.findViewById<CombinedChart>(R.id.combinedChart)
        // The pair [entry count, sum of y] lets one assertion check both values: seven bars in the
        // first bar data set, whose heights add up to 2.
        assertEquals(listOf(7, 2f), chart.data.barData.dataSets[0].entries.let { listOf(it.size, it.sumOf { e -> e.y.toDouble() }.toFloat()) })
        activity.findViewById<View>(R.id.tvPollenMonth).tap()
        // In the month view, the bar count must match the no_of_weeks the server reports under
        // pollen_levels.
        assertEquals(Session.post("diary/list", "profile_id" to profileId).getJSONObject("pollen_levels").getInt("no_of_weeks"),
            chart.data.barData.dataSets[0].entries.size)
        activity.findViewById<View>(R.id.tvYear).tap()
        assertEquals(12, chart.data.barData.dataSets[0].entries.size)

        activity.findViewById<View>(R.id.ivMonthly).tap()
        // Lets a second of clock pass so the switch to the month calendar has run before its day
        // labels are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val calendar = activity.findViewById<View>(R.id.calendarView)
        // Today's day of month must be among the marked labels; on the 5th, for example, the label
        // "5".
        waitFor { marked(calendar).contains(LocalDate.now().dayOfMonth.toString()) }
    }

    /**
     * Only children the RecyclerView has laid out are read, in child order, so items scrolled out
     * of view are not included.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Day labels the month calendar draws on the circle the diary gives days with logs. */
    private fun marked(view: View): List<String> = when {
        // A label counts only when its background is a GradientDrawable whose fill colour is
        // exactly this one; other leaf views add nothing.
        view is TextView && (view.background as? GradientDrawable)?.color?.defaultColor == Color.parseColor("#FFF1E5") -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { marked(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The safe call keeps the wait going while the tab has not inflated the view yet; the view is
     * looked up again once the condition holds.
     */
    private fun <T : View> waitForView(activity: DashboardActivity, id: Int, condition: (T) -> Boolean): T {
        waitFor { activity.findViewById<T>(id)?.let(condition) == true }
        return activity.findViewById(id)
    }

    /**
     * Sleeps 20 ms between checks so background replies can arrive, then runs the main-looper work
     * that is already due; past ten seconds it fails with "timed out" instead of hanging.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
