package com.pellavel.pellavel.ui.allergens

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class AllergensDetailsActivityTest {
    @Test
    fun showsEditsTheSeasonsOfAndDeletesAnAllergenOpenedFromTheAllergensTab() {
        Session.signUp("allergen.details@pellavel.test")
        Session.post("allergies/create", "seasons" to listOf(1), "allergens_general" to listOf(1), "allergens_indoor" to listOf<Int>())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_allergen
        waitFor { dashboard.findViewById<View>(R.id.rvAllergenList) != null }
        clickText(dashboard.findViewById(R.id.rvAllergenList), "Tree Pollen")

        val activity = Robolectric.buildActivity(AllergensDetailsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val seasons = activity.findViewById<RecyclerView>(R.id.rvSeasonList)
        waitFor { seasons.adapter!!.itemCount == 1 }
        assertEquals("Tree Pollen", activity.findViewById<TextView>(R.id.tvAllergenName).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvBannerList).adapter!!.itemCount)

        activity.findViewById<View>(R.id.ivEditAllergen).performClick()
        val sheet = dialogWith(R.id.tvSeasonNext)
        clickText(sheet.findViewById(R.id.rvSeasonList), "Summer")
        sheet.findViewById<View>(R.id.tvSeasonNext).performClick()
        waitFor { seasons.adapter!!.itemCount == 2 }
        val saved = Session.post("allergies/view", "allergen_id" to 1).getJSONArray("seasons")
        assertEquals(listOf("Spring", "Summer"), (0 until saved.length()).map { saved.getJSONObject(it) }
            .filter { it.getBoolean("isSelected") }.map { it.getString("season_name") })

        activity.findViewById<View>(R.id.ivDeleteAllergen).performClick()
        dialogWith(R.id.tvYes).findViewById<View>(R.id.tvYes).performClick()
        waitFor { activity.isFinishing }
        assertEquals(0, Session.post("allergies/list").getJSONArray("allergies").length())
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun dialogWith(id: Int): Dialog {
        // the newest showing one: the loader's dialog comes and goes in between
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    private fun clickText(root: View, text: String) {
        waitFor { find(root, text) != null }
        var view: View = find(root, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
