/*
 * Exercises adding a diary log from the dashboard's floating button through a chain of bottom
 * sheets: symptoms with notes and location, then severity, outdoor allergens and indoor allergens.
 * Each sheet is found by waiting until the latest shown dialog holds a known view id. The outcome
 * is checked on screen (sheets closed, snackbar shown) and by reading the log back from the
 * server. The location step never runs LocationActivity; the test answers its start-for-result
 * with a ready result intent. The private helpers move the main looper in 50 ms steps between
 * checks.
 */
package com.pellavel.pellavel.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.dragSeverityHandle
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.support.tapFirst
import com.pellavel.pellavel.ui.location.LocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class AddDiaryLogTest {
    @Test
    fun addsALogFromTheAddButtonThroughEverySheet() {
        // The profile id is kept because the location and diary endpoints used below are scoped by
        // it.
        val profileId = Session.signUp("diary.add@pellavel.test").getString("profile_id")
        // Creates a saved location whose id and name the fake picker result hands back.
        val office = Session.post("locations/create", "profile_id" to profileId, "name" to "Office", "latitude" to 51.5, "longitude" to -0.12)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fab).tap()
        val symptoms = waitForSheet(R.id.rvSymptomsList)
        // The query "sneez" narrows the list to one row, which tapFirst selects; the server check
        // at the end expects that row to be "Sneezing".
        assertEquals(1, search(symptoms, R.id.etSearchSymptoms, "sneez", R.id.rvSymptomsList))
        tapFirst(symptoms, R.id.rvSymptomsList)
        symptoms.findViewById<EditText>(R.id.etNotes).setText("Walked in the park")
        pickLocation(activity, symptoms, office.getInt("location_id"), "Office")
        symptoms.findViewById<View>(R.id.tvSymptomsNext).tap()
        val severity = waitForSheet(R.id.cSeverityScale)
        // Dragging the handle is expected to land on level 5; the title shown for that level is
        // read here so that the saved severity can be compared with "Severity - " plus the same
        // text.
        dragSeverityHandle(severity.findViewById(R.id.cSeverityScale))
        val level = severity.findViewById<TextView>(R.id.tvSeverityCounter).text.toString()
        val title = severity.findViewById<TextView>(R.id.tvSeverityInfoTitle).text.toString()
        assertEquals("5", level)
        severity.findViewById<View>(R.id.tvSeverityNext).tap()
        val outdoor = waitForSheet(R.id.rvOutdoorAllergenList)
        search(outdoor, R.id.etSearchAllergen, "grass", R.id.rvOutdoorAllergenList)
        tapFirst(outdoor, R.id.rvOutdoorAllergenList)
        outdoor.findViewById<View>(R.id.tvOutDoorNext).tap()
        val indoor = waitForSheet(R.id.rvIndoorAllergenList)
        search(indoor, R.id.etSearchAllergen, "mite", R.id.rvIndoorAllergenList)
        tapFirst(indoor, R.id.rvIndoorAllergenList)
        indoor.findViewById<View>(R.id.tvInDoorNext).tap()

        // Finishing the indoor sheet closes the first sheet; the next line checks that no other
        // sheet is left showing.
        waitFor { !activity.dialogBsdAddSymptoms!!.isShowing }
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.diary_fragment_diary_created),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text)
        // The fresh account has only this one log, so index 0 is the log just created.
        val id = Session.post("diary/list", "profile_id" to profileId).getJSONArray("diary_logs").getJSONObject(0).getInt("id")
        val log = Session.post("diary/view", "id" to id)
        // The server stores symptoms as a JSON array inside a string, hence the quoted and
        // bracketed text.
        assertEquals(listOf("Office", "Walked in the park", level, "Severity - $title", "[\"Sneezing\"]"),
            listOf(log.getString("name"), log.getString("notes"), log.getJSONObject("severity").getString("id"),
                log.getJSONObject("severity").getString("title"), log.getString("symptoms")))
        // Allergens come back in the order the two sheets picked them, outdoor first.
        assertEquals("Grass Pollen,Dust Mite", (0 until 2).joinToString(",") { log.getJSONArray("allergens").getJSONObject(it).getString("allergen_name") })
    }

    @Test
    fun theSheetsChecksShowTheirMessages() {
        Session.signUp("diary.checks@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fab).tap()
        val symptoms = waitForSheet(R.id.rvSymptomsList)
        val next = symptoms.findViewById<TextView>(R.id.tvSymptomsNext)
        assertFalse(next.isEnabled)
        search(symptoms, R.id.etSearchSymptoms, "zzz", R.id.rvSymptomsList)
        assertEquals(View.VISIBLE, symptoms.findViewById<View>(R.id.tvNoResultFound).visibility)
        // An empty query restores the full list so tapFirst has a row to select.
        search(symptoms, R.id.etSearchSymptoms, "", R.id.rvSymptomsList)
        tapFirst(symptoms, R.id.rvSymptomsList)
        next.tap()
        assertEquals("Please select location", ShadowToast.getTextOfLatestToast())

        symptoms.findViewById<View>(R.id.llAddSymptoms).tap()
        val add = waitForSheet(R.id.tvSaveSymptom)
        add.findViewById<View>(R.id.tvSaveSymptom).tap()
        assertEquals(activity.getString(R.string.diary_fragment_add_symptoms_missing_name), add.findViewById<TextInputLayout>(R.id.tilAllergenName).error)
        add.findViewById<EditText>(R.id.teAllergenName).setText("sneezing")
        add.findViewById<View>(R.id.tvSaveSymptom).tap()
        assertEquals("Symptom already exists", ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.teAllergenName).setText("Nosebleed")
        add.findViewById<View>(R.id.tvSaveSymptom).tap()
        idle()
        assertEquals(listOf("Nosebleed", true), activity.symptomsList[0].let { listOf(it.symptomName, it.isSelected) })
    }

    /**
     * No outdoor allergen is picked here, and the test expects the log to be saved from the
     * outdoor step itself; no indoor sheet is waited for.
     */
    @Test
    fun aSymptomAddedByNameIsSavedWhenTheOutdoorStepSavesWithNoAllergen() {
        val profileId = Session.signUp("diary.named@pellavel.test").getString("profile_id")
        val office = Session.post("locations/create", "profile_id" to profileId, "name" to "Office", "latitude" to 51.5, "longitude" to -0.12)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fab).tap()
        val symptoms = waitForSheet(R.id.rvSymptomsList)
        symptoms.findViewById<View>(R.id.llAddSymptoms).tap()
        val add = waitForSheet(R.id.tvSaveSymptom)
        add.findViewById<EditText>(R.id.teAllergenName).setText("Nosebleed")
        add.findViewById<View>(R.id.tvSaveSymptom).tap()
        idle()
        pickLocation(activity, symptoms, office.getInt("location_id"), "Office")
        symptoms.findViewById<View>(R.id.tvSymptomsNext).tap()
        val severity = waitForSheet(R.id.cSeverityScale)
        dragSeverityHandle(severity.findViewById(R.id.cSeverityScale))
        severity.findViewById<View>(R.id.tvSeverityNext).tap()
        waitForSheet(R.id.rvOutdoorAllergenList).findViewById<View>(R.id.tvOutDoorNext).tap()

        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val id = Session.post("diary/list", "profile_id" to profileId).getJSONArray("diary_logs").getJSONObject(0).getInt("id")
        assertEquals("[\"Nosebleed\"]", Session.post("diary/view", "id" to id).getString("symptoms"))
    }

    /**
     * Taps the address field, asserts that the screen started LocationActivity for a result, and
     * then delivers RESULT_OK with the LocationId and LocationName extras in place of that
     * screen's answer.
     */
    private fun pickLocation(activity: Activity, sheet: View, id: Int, name: String) {
        sheet.findViewById<View>(R.id.tvAddressName).tap()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationActivity::class.java.name, pick.intent.component?.className)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("LocationId", id).putExtra("LocationName", name))
    }

    /**
     * One idle after setting the text lets the filter apply before the adapter's count is read.
     */
    private fun search(sheet: View, field: Int, text: String, list: Int): Int {
        sheet.findViewById<EditText>(field).setText(text)
        idle()
        return sheet.findViewById<RecyclerView>(list).adapter!!.itemCount
    }

    /** Advances the clock a frame at a time, so that Compose in the sheets draws and takes input. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Allows ten seconds of wall time. Each round sleeps 20 ms so work off the main thread can
     * finish, then idles the looper so its callbacks post to the UI. Running out of time fails
     * through check with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Waits for the newest dialog to be showing with the given view inside, then returns its
     * window's decor view so callers can look up the sheet's views.
     */
    private fun waitForSheet(id: Int): View {
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

}
