/*
 * An end-to-end Robolectric test seeds, through Session, a profile with one medication due every
 * day at 08:00 and marked taken today, then opens it from the dashboard's treatment tab. It checks
 * the details screen's name, accuracy and calendar, renames the medication through the edit sheet
 * and deletes it through the confirmation dialog, checking each step against the server's dosage
 * list for today. Waits poll with a 10-second wall-clock deadline while moving the main looper's
 * clock on.
 */
package com.pellavel.pellavel.ui.treatment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.completedToday
import com.pellavel.pellavel.support.dialogWith
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class TreatmentDetailsActivityTest {
    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the default locale; the date is fixed once,
     * when the test instance is made.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())

    @Test
    fun aDosageOpensItsMedicationsDetailsToEditAndDelete() {
        val profileId = Session.signUp("treat.details@pellavel.test").getString("profile_id").toInt()
        // All seven days and one reminder make a dosage due today whatever the weekday, so today's
        // list holds it.
        val medicationId = Session.post("medication/create", "profile_id" to profileId, "medication_type_id" to 2, "medication_name" to "Cetirizine",
            "days_in_week" to listOf("Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"), "dosage_reminder" to listOf("08:00"), "notification_status" to true).getInt("medication_id")
        val dosageId = Session.post("medication/view", "medication_id" to medicationId).getJSONArray("dosage_reminder").getJSONObject(0).getInt("dosage_id")
        // Marking that dosage taken is what makes the accuracy read 100% and today show as
        // completed.
        Session.post("medication/update-dosage-intake", "dosage_id" to dosageId, "date" to today, "is_taken" to true)
        fun dosages() = Session.post("medication/list", "profile_id" to profileId, "date" to today).getJSONArray("dosages")

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The treatment tab is selected only after the home tab has stored the profile details.
        waitUntil("the home tab's profile") { PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details", "") != "" }
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_treatment
        // The safe call covers the list not existing yet while the tab's view is still being put
        // in place.
        waitUntil("the dosage") { dashboard.findViewById<RecyclerView>(R.id.rvDosageList)?.findViewHolderForAdapterPosition(0) != null }
        dashboard.findViewById<RecyclerView>(R.id.rvDosageList).findViewHolderForAdapterPosition(0)!!.itemView.tap()
        // The started intent is read straight after the tap with no wait, and it builds the
        // details screen.
        val details = Robolectric.buildActivity(TreatmentDetailsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        waitUntil("the details") { details.findViewById<TextView>(R.id.tvMedicationName).text == "Cetirizine" }
        assertEquals("Dosage Accuracy: 100%", details.findViewById<TextView>(R.id.tvIntakeAccuracy).text)
        waitUntil("today completed on the calendar") { completedToday(details.findViewById(R.id.calendarView)) }

        details.findViewById<View>(R.id.ivEditMedication).tap()
        // Runs the tasks already due so the edit sheet is showing before it is searched for.
        idle()
        val sheet = dialogWith(R.id.teMedicationName)
        sheet.findViewById<TextView>(R.id.teMedicationName).text = "Cetirizine 10 mg"
        sheet.findViewById<View>(R.id.llTreatmentSubmit).tap()
        waitUntil("the success sheet") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tvOkay) != null } }
        dialogWith(R.id.tvOkay).findViewById<View>(R.id.tvOkay).tap()
        waitUntil("the new name") { details.findViewById<TextView>(R.id.tvMedicationName).text == "Cetirizine 10 mg" }
        assertEquals("Cetirizine 10 mg 08:00", dosages().getJSONObject(0).let { "${it.getString("medication_name")} ${it.getString("time")}" })

        details.findViewById<View>(R.id.ivDeleteMedication).tap()
        idle()
        dialogWith(R.id.tvYes).findViewById<View>(R.id.tvYes).tap()
        // Deleting closes the details screen, and the server's list for today is then empty.
        waitUntil("the screen closed") { details.isFinishing }
        assertEquals(0, dosages().length())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Unlike idle(), this moves the looper clock on by 100 ms each pass, so delayed tasks
            // and animations also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
