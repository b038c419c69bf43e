/*
 * Tests the dashboard's Allergens tab for a fresh account. One test adds allergens through the
 * season, outdoor, indoor and confirmation sheets; the other adds an allergen under a user-typed
 * name. Sheets are found with dialogWith and rows chosen by their text with clickText. The results
 * are checked in the tab's list and by reading allergies/list and allergies/view from the server.
 * The server reports every season with an isSelected flag, so the checks keep only the flagged
 * ones.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.waitFor
import com.pellavel.pellavel.support.dialogWith
import com.pellavel.pellavel.support.clickText
import com.pellavel.pellavel.support.find
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class AllergenFragmentTest {
    @Test
    fun addsOutdoorAndIndoorAllergensWithASeasonThroughTheSheets() {
        Session.signUp("allergens.tab@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_allergen
        // A fresh account has no allergens, so the empty-state view must show before btn_add is
        // used.
        waitFor { activity.findViewById<View>(R.id.llEmptyAllergen)?.visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.btn_add).tap()
        val seasons = dialogWith(R.id.rvSeasonList)
        // The season chosen first applies to every allergen picked in the later sheets, as the
        // check on Grass Pollen's seasons shows.
        clickText(seasons.findViewById(R.id.rvSeasonList), "Spring")
        seasons.findViewById<View>(R.id.tvSeasonNext).tap()
        val outdoor = dialogWith(R.id.rvOutdoorAllergenList)
        // Searching first narrows the list so that the wanted row is bound and clickText can reach
        // it.
        outdoor.findViewById<EditText>(R.id.etSearchAllergen).setText("grass")
        clickText(outdoor.findViewById(R.id.rvOutdoorAllergenList), "Grass Pollen")
        outdoor.findViewById<View>(R.id.tvOutDoorNext).tap()
        val indoor = dialogWith(R.id.rvIndoorAllergenList)
        indoor.findViewById<EditText>(R.id.etSearchAllergen).setText("mite")
        clickText(indoor.findViewById(R.id.rvIndoorAllergenList), "Dust Mite")
        indoor.findViewById<View>(R.id.tvInDoorNext).tap()
        // The final okay sheet confirms the save; only then does the tab's list fill.
        dialogWith(R.id.tvOkay).findViewById<View>(R.id.tvOkay).tap()

        waitFor { activity.findViewById<RecyclerView>(R.id.rvAllergenList).adapter!!.itemCount == 2 }
        val saved = Session.post("allergies/list").getJSONArray("allergies")
        // The saved allergies come back in the order picked, outdoor before indoor.
        assertEquals(listOf("Grass Pollen", "Dust Mite"), (0 until 2).map { saved.getJSONObject(it).getString("allergen_name") })
        val grass = Session.post("allergies/view", "allergen_id" to saved.getJSONObject(0).getInt("id")).getJSONArray("seasons")
        assertEquals(listOf("Spring"), (0 until grass.length()).map { grass.getJSONObject(it) }
            .filter { it.getBoolean("isSelected") }.map { it.getString("season_name") })
    }

    @Test
    fun aCustomAllergenNeedsANewNameAndIsSavedUnderIt() {
        Session.signUp("allergens.custom@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_allergen
        waitFor { activity.findViewById<View>(R.id.llEmptyAllergen)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btn_add).tap()
        val seasons = dialogWith(R.id.rvSeasonList)
        clickText(seasons.findViewById(R.id.rvSeasonList), "Year Round")
        seasons.findViewById<View>(R.id.tvSeasonNext).tap()
        val outdoor = dialogWith(R.id.rvOutdoorAllergenList)
        outdoor.findViewById<View>(R.id.llAddOutDoorAllergen).tap()

        val add = dialogWith(R.id.tvSaveAllergen)
        add.findViewById<View>(R.id.tvSaveAllergen).tap()
        assertEquals(activity.getString(R.string.allergen_fragment_missing_name), add.findViewById<TextInputLayout>(R.id.tilAllergenName).error)
        add.findViewById<EditText>(R.id.teAllergenName).setText("grass pollen")
        add.findViewById<View>(R.id.tvSaveAllergen).tap()
        assertEquals("Allergen already exists", ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.teAllergenName).setText("Ragweed")
        add.findViewById<View>(R.id.tvSaveAllergen).tap()
        waitFor { find(outdoor.findViewById(R.id.rvOutdoorAllergenList), "Ragweed") != null } // added at the top, selected
        outdoor.findViewById<View>(R.id.tvOutDoorNext).tap()
        // With nothing chosen on the indoor sheet its next button still moves on to the
        // confirmation sheet.
        dialogWith(R.id.rvIndoorAllergenList).findViewById<View>(R.id.tvInDoorNext).tap()
        dialogWith(R.id.tvOkay).findViewById<View>(R.id.tvOkay).tap()

        waitFor { activity.findViewById<RecyclerView>(R.id.rvAllergenList).adapter!!.itemCount == 1 }
        val saved = Session.post("allergies/list").getJSONArray("allergies").getJSONObject(0)
        // A pair compares the name and creator in one assertion.
        assertEquals("Ragweed" to "user", saved.getString("allergen_name") to saved.getString("created_by"))
        val chosen = Session.post("allergies/view", "allergen_id" to saved.getInt("id")).getJSONArray("seasons")
        assertEquals(listOf("Year Round"), (0 until chosen.length()).map { chosen.getJSONObject(it) }
            .filter { it.getBoolean("isSelected") }.map { it.getString("season_name") })
    }
}
