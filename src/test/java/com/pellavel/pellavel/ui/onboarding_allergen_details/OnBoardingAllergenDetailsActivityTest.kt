/*
 * Walks OnBoardingAllergenDetailsActivity from a fresh signup to the dashboard twice. The first
 * run skips; the second chooses one season, one outdoor and one indoor allergen through three
 * dialogs that open one after another. screen() builds an activity and waits for its single
 * profile row, and tapRow lays a list out so its rows exist before tapping. selected() reads back
 * the entries the server marks with is_selected 1. The second run checks that the choices were
 * stored and that the skip link gives way to Proceed.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class OnBoardingAllergenDetailsActivityTest {
    /**
     * Polls for up to 10 seconds with 20 ms sleeps, idling the main looper between checks so
     * answers posted to the UI get handled. On timeout it throws with the awaited description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Lays the list out and taps the view [id] of its row [position]. */
    private fun tapRow(list: RecyclerView, position: Int, id: Int) {
        // A tall frame lets rows further down the dialog lists be laid out, so getChildAt can
        // reach them; nothing is attached before layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(position).findViewById<View>(id).tap()
    }

    private fun Dialog.tap(id: Int) = findViewById<View>(id).tap()

    /**
     * Each call builds a new activity. The wait for one row expects the signed-up user's single
     * profile.
     */
    private fun screen() = Robolectric.buildActivity(OnBoardingAllergenDetailsActivity::class.java).setup().get().also { activity ->
        waitFor("the profiles") { activity.findViewById<RecyclerView>(R.id.rvProfileAllergen).adapter!!.itemCount == 1 }
    }

    /**
     * Keeps the entries whose is_selected is 1 and returns their value under key, in server order.
     * An empty result means nothing is selected yet.
     */
    private fun selected(items: JSONArray, key: String) =
        (0 until items.length()).map { items.getJSONObject(it) }.filter { it.getInt("is_selected") == 1 }.map { it.getString(key) }

    @Test
    fun choosesSeasonsOutdoorAndIndoorAllergensForAProfileAndSkipOrProceedReachTheDashboard() {
        Session.signUp("onboarding.allergens@pellavel.test")
        val skipping = screen()
        assertEquals(View.VISIBLE, skipping.findViewById<View>(R.id.tvSkipAndProceed).visibility)
        skipping.findViewById<View>(R.id.tvSkipAndProceed).tap()
        assertEquals(DashboardActivity::class.java.name, shadowOf(skipping).nextStartedActivity.component?.className)

        val activity = screen()
        // tvInfo on the profile row opens the season dialog. Each Next opens the following dialog,
        // which getLatestDialog then returns.
        tapRow(activity.findViewById(R.id.rvProfileAllergen), 0, R.id.tvInfo)
        val seasons = ShadowDialog.getLatestDialog()
        tapRow(seasons.findViewById(R.id.rvSeasonList), 0, R.id.llSeasonParent)
        seasons.tap(R.id.tvSeasonNext)
        val outdoor = ShadowDialog.getLatestDialog()
        // Position 1 on the outdoor list and 0 on the others; the assertions below expect Spring,
        // Grass Pollen and Dust.
        tapRow(outdoor.findViewById(R.id.rvOutdoorAllergenList), 1, R.id.llOutDoorParent)
        outdoor.tap(R.id.tvOutDoorNext)
        val indoor = ShadowDialog.getLatestDialog()
        // Indoor rows use the same llOutDoorParent id as the outdoor ones.
        tapRow(indoor.findViewById(R.id.rvIndoorAllergenList), 0, R.id.llOutDoorParent)
        indoor.tap(R.id.tvInDoorNext)

        val saved = { Session.post("profile-list-allergens").getJSONArray("profiles").getJSONObject(0) }
        // Waits only until some season shows as selected, then reads the saved profile afresh for
        // each assertion.
        waitFor("the saved allergens") { selected(saved().getJSONArray("seasons"), "season_name").isNotEmpty() }
        assertEquals(listOf("Spring"), selected(saved().getJSONArray("seasons"), "season_name"))
        assertEquals(listOf("Grass Pollen"), selected(saved().getJSONArray("allergens_general"), "allergen_name"))
        assertEquals(listOf("Dust"), selected(saved().getJSONArray("allergens_indoor"), "allergen_name"))
        // Once choices are saved, the skip link is hidden and Proceed is the way on.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSkipAndProceed).visibility)
        activity.findViewById<View>(R.id.tvProceed).tap()
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
