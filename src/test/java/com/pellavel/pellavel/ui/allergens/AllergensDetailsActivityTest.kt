/*
 * Drives the allergen details screen against the backend server started for the test run. It signs
 * up a fresh user, creates one allergy record over the API, opens the dashboard's allergen tab and
 * clicks the "Tree Pollen" row. The details activity is then built from the intent that click
 * recorded. The test checks what the screen shows, edits the seasons through a bottom sheet, reads
 * the saved record back from the server, and finally deletes it. Each check first waits with
 * waitFor until the list or flag it reads has changed.
 */
package com.pellavel.pellavel.ui.allergens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.waitFor
import com.pellavel.pellavel.support.dialogWith
import com.pellavel.pellavel.support.clickText
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AllergensDetailsActivityTest {
    @Test
    fun showsEditsTheSeasonsOfAndDeletesAnAllergenOpenedFromTheAllergensTab() {
        Session.signUp("allergen.details@pellavel.test")
        // Seeds the account through the API so that the tab has exactly one allergen to open; its
        // one season is why the season list is expected to hold one item before the edit.
        Session.post("allergies/create", "seasons" to listOf(1), "allergens_general" to listOf(1), "allergens_indoor" to listOf<Int>())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_allergen
        waitFor { dashboard.findViewById<View>(R.id.rvAllergenList) != null }
        clickText(dashboard.findViewById(R.id.rvAllergenList), "Tree Pollen")

        // nextStartedActivity is the intent the row click fired, so the details activity gets the
        // same extras the real navigation would pass.
        val activity = Robolectric.buildActivity(AllergensDetailsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val seasons = activity.findViewById<RecyclerView>(R.id.rvSeasonList)
        waitFor { seasons.adapter!!.itemCount == 1 }
        assertEquals("Tree Pollen", activity.findViewById<TextView>(R.id.tvAllergenName).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvBannerList).adapter!!.itemCount)

        activity.findViewById<View>(R.id.ivEditAllergen).tap()
        val sheet = dialogWith(R.id.tvSeasonNext)
        clickText(sheet.findViewById(R.id.rvSeasonList), "Summer")
        // After Summer is picked, the list grows from one to two entries, so the sheet adds to the
        // existing choice rather than replacing it.
        sheet.findViewById<View>(R.id.tvSeasonNext).tap()
        waitFor { seasons.adapter!!.itemCount == 2 }
        // The view response lists seasons with an isSelected flag, so only flagged entries count
        // as chosen.
        val saved = Session.post("allergies/view", "allergen_id" to 1).getJSONArray("seasons")
        assertEquals(listOf("Spring", "Summer"), (0 until saved.length()).map { saved.getJSONObject(it) }
            .filter { it.getBoolean("isSelected") }.map { it.getString("season_name") })

        activity.findViewById<View>(R.id.ivDeleteAllergen).tap()
        // Deleting asks for confirmation first, so the test must tap tvYes before the activity
        // finishes and the server's list is empty.
        dialogWith(R.id.tvYes).findViewById<View>(R.id.tvYes).tap()
        waitFor { activity.isFinishing }
        assertEquals(0, Session.post("allergies/list").getJSONArray("allergies").length())
    }
}
