/*
 * Exercises the treatment tab of DashboardActivity under Robolectric. The areas covered are the
 * dosage list with swipe-to-take, the add-medication sheet and its checks, the schedule sheet
 * behind scNotificationStatus, and the calendar's date picker in a zone west of UTC.
 * openTreatmentTab must run first in each test: it signs up, may create a medication on the
 * server, launches the dashboard, and fills the lateinit activity and user fields that dayList,
 * pickTime and the assertions read later. dayList queries the server again for today's medication
 * list, so each result is checked where it is stored and not only on screen. waitUntil advances
 * the clock in 100 ms steps and fails with a message after ten seconds.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.completedToday
import com.pellavel.pellavel.support.dialogWith
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class TreatmentFragmentTest {
    /**
     * Today as a yyyy-MM-dd string in the JVM's default zone, taken when the instance is built;
     * every dayList query asks for this date.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
    private val days = listOf(R.id.tvSun, R.id.tvMon, R.id.tvTue, R.id.tvWed, R.id.tvThu, R.id.tvFri, R.id.tvSat)
    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
     * this Sunday-first list; on a Wednesday, 4 - 1 = 3 picks tvWed.
     */
    private val todayDay = days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
    private lateinit var activity: FragmentActivity
    private lateinit var user: JSONObject

    @Test
    fun showsTheDaysDosagesAndMarksASwipedOneTaken() {
        val tab = openTreatmentTab("treat.swipe@pellavel.test", medication = "Cetirizine")
        val strip = tab.findViewById<RecyclerView>(R.id.rvTreatmentDayList)
        assertEquals(7, strip.adapter!!.itemCount)
        // Both banner taps must start an ACTION_VIEW intent for the product_url the server sends
        // in the banner.
        val link = dayList().getJSONObject("banner").getString("product_url")
        val banner = tab.findViewById<View>(R.id.llNasalGuardBanner)
        banner.tap()
        // nextStartedActivity removes the recorded intent, so the check after the second tap sees
        // only that tap's intent.
        assertEquals(listOf(Intent.ACTION_VIEW, link), shadowOf(activity).nextStartedActivity.let { listOf(it.action, it.dataString) })
        // Returns the banner's pager to page 0 and lets the looper settle before its inner label
        // is tapped.
        banner.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        idle()
        banner.findViewById<View>(R.id.tvNasalGuardBanner).tap()
        assertEquals(listOf(Intent.ACTION_VIEW, link), shadowOf(activity).nextStartedActivity.let { listOf(it.action, it.dataString) })
        val dosages = tab.findViewById<RecyclerView>(R.id.rvDosageList)
        val row = dosages.findViewHolderForAdapterPosition(0)!!
        assertEquals("Cetirizine", row.itemView.findViewById<TextView>(R.id.tvDosageName).text)

        // No real drag is performed. The ItemTouchHelper is read as the list's first item
        // decoration, its private mCallback is pulled out by reflection, and onSwiped is called
        // directly with a LEFT swipe.
        val helper = dosages.getItemDecorationAt(0) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        (callback as ItemTouchHelper.Callback).onSwiped(row, ItemTouchHelper.LEFT)
        // The row counts as taken once its completed image is built from ic_circle_selected; the
        // server must then report is_taken for the first dosage.
        waitUntil("the row marked taken") { taken(dosages) == R.drawable.ic_circle_selected }
        assertTrue(dayList().getJSONArray("dosages").getJSONObject(0).getBoolean("is_taken"))

        tab.findViewById<View>(R.id.ivMonthly).tap()
        // Switches to the month calendar and waits until completedToday accepts its view.
        waitUntil("today completed on the calendar") { completedToday(tab.findViewById(R.id.calendarView)) }
    }

    @Test
    fun addsAMedicationFromTheSheet() {
        val tab = openTreatmentTab("treat.add@pellavel.test")
        tab.findViewById<View>(R.id.btn_add).tap()
        idle()
        val sheet = dialogWith(R.id.teMedicationName)
        // Choosing rbRx here is what the final medication/view check expects back as the type
        // "Rx".
        sheet.findViewById<View>(R.id.rbRx).tap()
        sheet.findViewById<TextView>(R.id.teMedicationName).text = "Fluticasone"
        // Only today's weekday is selected, so the new dosages appear in today's list.
        sheet.findViewById<View>(todayDay).tap()
        // Adds a second timing slot; slots 0 and 1 then get 08:30 and 20:00.
        sheet.findViewById<View>(R.id.ivaAddDosage).tap()
        idle()
        pickTime(sheet.findViewById(R.id.rvDosageTiming), 0, 8, 30)
        pickTime(sheet.findViewById(R.id.rvDosageTiming), 1, 20, 0)
        sheet.findViewById<SwitchCompat>(R.id.scMedicationAlerts).isChecked = true
        sheet.findViewById<View>(R.id.llTreatmentSubmit).tap()
        // Saving is confirmed by a showing dialog that holds tvOkay; it has to be dismissed before
        // the tab's list is read.
        waitUntil("the success sheet") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tvOkay) != null } }
        dialogWith(R.id.tvOkay).findViewById<View>(R.id.tvOkay).tap()

        val dosages = tab.findViewById<RecyclerView>(R.id.rvDosageList)
        waitUntil("the new dosages listed") { dosages.adapter!!.itemCount == 2 }
        val list = dayList().getJSONArray("dosages")
        // The server must return the two dosage times in the order the slots were filled.
        assertEquals(listOf("08:30", "20:00"), (0..1).map { list.getJSONObject(it).getString("time") })
        val view = Session.post("medication/view", "medication_id" to list.getJSONObject(0).getInt("id"))
        // Name, type and alert flag are joined into one string so a single assertion covers all
        // three.
        assertEquals("Fluticasone Rx true", "${view.getString("medication_name")} ${view.getString("medication_type")} ${view.getBoolean("notification_status")}")
    }

    @Test
    fun theAddSheetsChecksShowTheirMessages() {
        val tab = openTreatmentTab("treat.checks@pellavel.test")
        tab.findViewById<View>(R.id.btn_add).tap()
        idle()
        val sheet = dialogWith(R.id.teMedicationName)
        val submit = sheet.findViewById<View>(R.id.llTreatmentSubmit)
        submit.tap()
        assertEquals("Please enter the medication name", sheet.findViewById<TextInputLayout>(R.id.tilMedicationName).error)
        sheet.findViewById<TextView>(R.id.teMedicationName).text = "Loratadine"
        submit.tap()
        assertEquals("Please select the reminder days", ShadowToast.getTextOfLatestToast())
        sheet.findViewById<View>(todayDay).tap()
        submit.tap()
        assertEquals("Please select the Reminder Time", ShadowToast.getTextOfLatestToast())
        // None of the rejected submits may reach the server, so today's list stays empty.
        assertEquals(0, dayList().getJSONArray("dosages").length())
    }

    @Test
    fun turnsNasalGuardOnWithItsScheduleAndOff() {
        val tab = openTreatmentTab("treat.nasal@pellavel.test")
        val switch = tab.findViewById<SwitchCompat>(R.id.scNotificationStatus)
        // Tapping the row while the feature is off opens the schedule sheet: Monday and Friday,
        // with one reminder at 09:15.
        tab.findViewById<View>(R.id.rlEnableNasalGuard).tap()
        idle()
        val sheet = dialogWith(R.id.btnNationalGuardSave)
        sheet.findViewById<View>(R.id.tvMon).tap()
        sheet.findViewById<View>(R.id.tvFri).tap()
        pickTime(sheet.findViewById(R.id.rvApplicationTiming), 0, 9, 15)
        sheet.findViewById<View>(R.id.btnNationalGuardSave).tap()
        waitUntil("the switch on") { switch.isChecked }
        val usage = dayList().getJSONObject("nasalguard_usage")
        // JSONArray's toString gives the stored days and times as ["Mo","Fr"] and ["09:15"].
        assertEquals("true [\"Mo\",\"Fr\"] [\"09:15\"]", "${dayList().getBoolean("using_nasalguard")} ${usage["days_in_week"]} ${usage["dosage_reminder"]}")

        // A second tap on the same row turns the feature off on the server without any sheet being
        // touched, and the switch must follow.
        tab.findViewById<View>(R.id.rlEnableNasalGuard).tap()
        waitUntil("the server's use off") { !dayList().getBoolean("using_nasalguard") }
        assertTrue(!switch.isChecked)
    }

    @Test
    fun aDayPickedWestOfUtcAsksForThatDay() {
        val zone = TimeZone.getDefault()
        // New York runs behind UTC, so a picker selection stored as UTC midnight, such as the 4th
        // at 00:00 UTC, falls on the evening of the 3rd locally; selectedDate must still read the
        // UTC date. The default zone is restored in finally so other tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val tab = openTreatmentTab("treatment.picker@pellavel.test")
            // The live TreatmentFragment is the nav host's primary navigation fragment; it holds
            // selectedDate, and its child fragment manager holds the date picker.
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_dashboard)!!
                .childFragmentManager.primaryNavigationFragment as TreatmentFragment
            tab.findViewById<View>(R.id.ivMonthly).tap()
            tab.findViewById<View>(R.id.currentDateLabel).tap()
            idle()
            // The fragment shows its MaterialDatePicker under the tag "tag".
            val picker = fragment.childFragmentManager.findFragmentByTag("tag") as MaterialDatePicker<*>
            picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).tap()
            idle()
            assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), fragment.selectedDate)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun openTreatmentTab(email: String, medication: String? = null): View {
        user = Session.signUp(email)
        if (medication != null) {
            // Seven days with one 08:00 reminder puts the medication in today's list whatever the
            // weekday.
            Session.post("medication/create", "profile_id" to user.getString("profile_id").toInt(), "medication_type_id" to 2,
                "medication_name" to medication, "days_in_week" to listOf("Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"),
                "dosage_per_day" to 1, "dosage_reminder" to listOf("08:00"), "notification_status" to true)
        }
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitUntil("the home tab's profile") { PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details", "") != "" }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_treatment
        idle()
        // The strip's rootView is the window's root, so later lookups on the returned view search
        // the whole activity window.
        val tab = activity.findViewById<View>(R.id.rvTreatmentDayList).rootView
        waitUntil("the week's dates") { tab.findViewById<RecyclerView>(R.id.rvTreatmentDayList).adapter!!.itemCount == 7 }
        // With a medication, the wait continues until the first dosage row is bound, because
        // callers read it straight away.
        if (medication != null) waitUntil("the dosage") { tab.findViewById<RecyclerView>(R.id.rvDosageList).findViewHolderForAdapterPosition(0) != null }
        return tab
    }

    private fun dayList() = Session.post("medication/list", "profile_id" to user.getString("profile_id").toInt(), "date" to today)

    /**
     * Returns the resource id the first row's completed image was created from, or null while the
     * row, image or drawable is missing.
     */
    private fun taken(dosages: RecyclerView): Int? = dosages.findViewHolderForAdapterPosition(0)
        ?.itemView?.findViewById<ImageView>(R.id.ivDosageCompleted)?.drawable?.let { shadowOf(it).createdFromResId }

    /** Taps the dosage slot and sets the time on the picker it opens, as the user does. */
    private fun pickTime(slots: RecyclerView, position: Int, hour: Int, minute: Int) {
        // Tapping the slot opens a MaterialTimePicker under the tag "tag" in the activity's
        // fragment manager.
        slots.findViewHolderForAdapterPosition(position)!!.itemView.tap()
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("tag") as MaterialTimePicker
        // The AM/PM button is tapped before the hour is set; an hour below 12 means AM, so 8 gets
        // AM and 20 gets PM.
        val period = if (hour < 12) R.id.material_clock_period_am_button else R.id.material_clock_period_pm_button
        picker.requireDialog().findViewById<View>(period).tap()
        picker.setHour(hour)
        picker.setMinute(minute)
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).tap()
        idle()
    }

    /**
     * Runs only the main-looper work that is already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Unlike idle(), this moves the clock 100 ms on each pass, so work posted with a delay
            // also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
