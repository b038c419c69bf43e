/*
 * Follows one diary log from the diary tab into DiaryLogDetailsActivity, edits it through the
 * chain of sheets (symptoms, severity, outdoor and indoor allergens), then deletes it, checking
 * both the screens and the server record. The dashboard's controller is kept so it can be paused
 * and resumed, which reloads the list after the details screen has changed it. Robolectric only
 * records the activities that taps start, so openFirstLog and the location pick take the recorded
 * intent and build or answer it by hand. waitFor and waitForSheet poll in 50 ms clock steps for up
 * to ten seconds.
 */
package com.pellavel.pellavel.ui.diary_details

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.dragSeverityHandle
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.support.tapFirst
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class DiaryLogDetailsActivityTest {
    @Test
    fun opensALogFromTheDiaryEditsItThenDeletesIt() {
        val profileId = Session.signUp("diary.details@pellavel.test").getString("profile_id")
        Session.post("locations/create", "profile_id" to profileId, "name" to "Home", "latitude" to 51.5, "longitude" to -0.12)
        val office = Session.post("locations/create", "profile_id" to profileId, "name" to "Office", "latitude" to 51.52, "longitude" to -0.1)
        // The log is created without a date, with one symptom, severity 3 and the notes "Before"
        // that the details screen must show.
        Session.post("diary/create", "profile_id" to profileId, "severity_id" to 3, "notes" to "Before", "symptoms" to JSONArray(listOf(1)))
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        waitFor { PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details", "") != "" }
        dashboard.get().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_diary
        // details is reassigned later, because the list is reloaded and its first row opened again
        // after the edit.
        var details = openFirstLog(dashboard.get())
        waitFor { details.findViewById<TextView>(R.id.tvLocationName).text == "Home" }
        assertEquals("Before", details.findViewById<TextView>(R.id.tvNotes).text)

        details.findViewById<View>(R.id.ivEditLog).tap()
        val symptoms = waitForSheet(R.id.rvSymptomsList)
        // Filtering by "cough" and tapping the first match adds that symptom next to the existing
        // one; the server later lists both in that order.
        symptoms.findViewById<EditText>(R.id.etSearchSymptoms).setText("cough")
        tapFirst(symptoms, R.id.rvSymptomsList)
        symptoms.findViewById<EditText>(R.id.etNotes).setText("After")
        symptoms.findViewById<View>(R.id.tvAddressName).tap()
        // Tapping the address starts a location picker for a result, and the test answers it with
        // Office's id and name in the LocationId and LocationName extras.
        val pick = shadowOf(details).nextStartedActivityForResult
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("LocationId", office.getInt("location_id")).putExtra("LocationName", "Office"))
        symptoms.findViewById<View>(R.id.tvSymptomsNext).tap()
        val severity = waitForSheet(R.id.cSeverityScale)
        dragSeverityHandle(severity.findViewById(R.id.cSeverityScale))
        // The level is read from the counter after the drag instead of being fixed, and it must
        // equal the severity id the server stores.
        val level = severity.findViewById<TextView>(R.id.tvSeverityCounter).text.toString()
        severity.findViewById<View>(R.id.tvSeverityNext).tap()
        val outdoor = waitForSheet(R.id.rvOutdoorAllergenList)
        outdoor.findViewById<EditText>(R.id.etSearchAllergen).setText("weed")
        tapFirst(outdoor, R.id.rvOutdoorAllergenList)
        outdoor.findViewById<View>(R.id.tvOutDoorNext).tap()
        // The indoor sheet is passed without a pick; its Next ends the edit chain.
        waitForSheet(R.id.rvIndoorAllergenList).findViewById<View>(R.id.tvInDoorNext).tap()
        waitFor { details.findViewById<TextView>(R.id.tvNotes).text == "After" && details.findViewById<TextView>(R.id.tvLocationName).text == "Office" }
        val log = Session.post("diary/view", "id" to details.diaryLogId)
        assertEquals(listOf(level, "[\"Sneezing\",\"Cough\"]", "Weed Pollen"), listOf(log.getJSONObject("severity").getString("id"),
            log.getString("symptoms"), log.getJSONArray("allergens").getJSONObject(0).getString("allergen_name")))
        details.findViewById<View>(R.id.ivHome).tap()
        // Pausing and resuming the dashboard reloads its list, which must then hold only the
        // edited Office log.
        dashboard.pause().resume()
        waitFor { rowTexts(dashboard.get()) == listOf("Office") }

        details = openFirstLog(dashboard.get())
        waitFor { details.findViewById<TextView>(R.id.tvLocationName).text == "Office" }
        details.findViewById<View>(R.id.ivDeleteDiaryLog).tap()
        // The delete asks for confirmation in a dialog; tvYes confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).tap()
        waitFor { details.isFinishing }
        dashboard.pause().resume()
        // With the only log deleted, the diary shows its empty view and the server's diary_logs is
        // empty.
        waitFor { dashboard.get().findViewById<View>(R.id.llEmptyDiary).visibility == View.VISIBLE }
        assertEquals(0, Session.post("diary/list", "profile_id" to profileId).getJSONArray("diary_logs").length())
    }

    private fun openFirstLog(dashboard: DashboardActivity): DiaryLogDetailsActivity {
        waitFor { rowTexts(dashboard).isNotEmpty() }
        dashboard.findViewById<RecyclerView>(R.id.rvDiaryLogList).getChildAt(0).findViewById<View>(R.id.llDiaryLogParent).tap()
        val intent = shadowOf(dashboard).nextStartedActivity
        // The details activity is built from the intent the row tap recorded, so it receives the
        // same extras the app passed.
        return Robolectric.buildActivity(DiaryLogDetailsActivity::class.java, intent).setup().get()
    }

    private fun rowTexts(dashboard: DashboardActivity): List<String> {
        val list = dashboard.findViewById<RecyclerView>(R.id.rvDiaryLogList) ?: return emptyList()
        // A hidden list reads as having no rows, so an emptied diary gives an empty list rather
        // than stale rows.
        if (list.visibility != View.VISIBLE) return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDiaryLogName).text.toString() }
    }

    /** Advances the clock a frame at a time, so that Compose in the sheets draws and takes input. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun waitForSheet(id: Int): View {
        // Only the latest dialog is checked, so an older sheet that is still showing does not
        // satisfy the wait; the window's decor view is returned for lookups.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }
}
