/*
 * Drives LocationActivity through adding, renaming, choosing and deleting saved locations, the add
 * sheet's nickname rules, and the add sheet with device location switched off. Every sheet is a
 * dialog, so dialogWith waits for the newest showing dialog that holds a given view and,
 * optionally, a text. pickPlace runs the AutocompleteActivity built from the recorded search
 * intent and hands its result back to LocationActivity. saved() reads the server's location list
 * so each step is confirmed where it is stored, and each test first grants location permissions
 * through the application's shadow.
 */
package com.pellavel.pellavel.ui.location

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.waitFor
import com.pellavel.pellavel.support.clickText
import com.pellavel.pellavel.support.find
import com.pellavel.pellavel.support.tap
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
class LocationActivityTest {
    @Test
    fun addsEditsSetsTheDefaultAndDeletesSavedLocations() {
        Session.signUp("locations@pellavel.test")
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Launched with from_activity "dashboard", tapping a listed location later finishes the
        // screen and makes that location the user's current one.
        val fromHome = Intent(app, LocationActivity::class.java).putExtra("from_activity", "dashboard")
        var activity = Robolectric.buildActivity(LocationActivity::class.java, fromHome).setup().get()

        // No saved location yet: the add sheet opens by itself; the place comes from the Places stand-in.
        var sheet = dialogWith(R.id.tvSaveLocation)
        pickPlace(activity, sheet, "Berlin")
        // The nickname is chosen from the suggestion list instead of being typed.
        clickText(sheet.findViewById(R.id.rvNickNameList), "Home")
        sheet.findViewById<View>(R.id.tvSaveLocation).tap()
        waitFor { saved().map { it.optString("name") } == listOf("Home") }
        assertEquals("Unter den Linden 1, 10117 Berlin, Germany", saved()[0].getString("address"))

        dialogWith(R.id.rvLocationList, "Home").findViewById<View>(R.id.ivEditLocation).tap()
        dialogWith(R.id.tvSaveLocation).apply {
            findViewById<EditText>(R.id.etNickName).setText("Home Office")
            findViewById<View>(R.id.tvSaveLocation).tap()
        }
        waitFor { saved().map { it.getString("name") } == listOf("Home Office") }
        dialogWith(R.id.rvLocationList, "Home Office") // the list shown again after the save

        // This location is created on the server only, so it appears after the activity is built
        // again.
        Session.post("locations/create", "latitude" to 40.78, "longitude" to -73.97, "name" to "Work Place", "address" to "New York")
        activity = Robolectric.buildActivity(LocationActivity::class.java, fromHome).setup().get()
        clickText(dialogWith(R.id.rvLocationList, "Work Place").findViewById(R.id.rvLocationList), "Work Place")
        waitFor { activity.isFinishing }
        // The dashboard reply must now carry the chosen location's name as the user's
        // location_name.
        assertEquals("Work Place", Session.post("dashboard").getJSONObject("user_details").getString("location_name"))

        // A plain launch without from_activity is used here for the delete.
        activity = Robolectric.buildActivity(LocationActivity::class.java).setup().get()
        dialogWith(R.id.rvLocationList, "Work Place").findViewById<View>(R.id.ivDeleteLocation).tap()
        dialogWith(R.id.tvYes).findViewById<View>(R.id.tvYes).tap()
        waitFor { saved().map { it.getString("name") } == listOf("Work Place") }
        // After the delete, the list dialog shown again must no longer contain the removed name.
        waitFor { find(dialogWith(R.id.rvLocationList, "Work Place").window!!.decorView, "Home Office") == null }
    }

    @Test
    fun aTypedNicknameNeedsFiveLettersAndMayNotRepeatASavedName() {
        Session.signUp("locations.rules@pellavel.test")
        Session.post("locations/create", "latitude" to 52.5, "longitude" to 13.4, "name" to "Home Office", "address" to "Berlin")
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(LocationActivity::class.java).setup().get()
        dialogWith(R.id.rvLocationList, "Home Office").findViewById<View>(R.id.tvAddLocation).tap()
        val sheet = dialogWith(R.id.tvSaveLocation)
        pickPlace(activity, sheet, "Madrid")
        val name = sheet.findViewById<EditText>(R.id.etNickName)
        // "Gym" is too short and "home office" differs from the saved name only by case; only "Gym
        // Hall" may be saved, so the server ends with exactly two names.
        name.setText("Gym")
        sheet.findViewById<View>(R.id.tvSaveLocation).tap()
        name.setText("home office")
        sheet.findViewById<View>(R.id.tvSaveLocation).tap()
        assertEquals(activity.getString(R.string.location_name_already_exists), ShadowToast.getTextOfLatestToast())
        name.setText("Gym Hall")
        sheet.findViewById<View>(R.id.tvSaveLocation).tap()
        waitFor { saved().map { it.getString("name") } == listOf("Home Office", "Gym Hall") }
    }

    @Test
    fun withLocationTurnedOffTheAddSheetAsksForTheDevicesPositionOnceMoreOnly() {
        Session.signUp("locations.off@pellavel.test")
        Session.post("locations/create", "latitude" to 52.5, "longitude" to 13.4, "name" to "Home Office", "address" to "Berlin")
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(LocationActivity::class.java).setup()
        val add = dialogWith(R.id.rvLocationList, "Home Office").findViewById<View>(R.id.tvAddLocation)
        // Device location is switched off only after the list is up, so the add tap is what meets
        // it.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        add.tap()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 200 main-looper tasks one at a time; the looper must then be idle, so the
        // add tap must not leave work that keeps posting itself.
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue(looper.isIdle)
    }

    /** Opens the Places stand-in from the add sheet and hands its answer back as the app receives it. */
    private fun pickPlace(activity: Activity, sheet: Dialog, query: String) {
        sheet.findViewById<View>(R.id.tvAddressName).tap()
        val search = shadowOf(activity).nextStartedActivity
        val places = Robolectric.buildActivity(AutocompleteActivity::class.java, search).setup().get()
        (first(places.window.decorView) { it is EditText } as EditText).setText(query)
        clickText(places.window.decorView, "Search")
        waitFor { places.isFinishing }
        // The search activity's result intent is delivered to LocationActivity as an OK result for
        // the recorded request.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, shadowOf(places).resultIntent)
    }

    private fun saved(): List<JSONObject> = Session.post("locations/list").getJSONArray("locations").let { l -> (0 until l.length()).map { l.getJSONObject(it) } }

    /** The newest showing dialog with this view (and text): the loader's dialog comes and goes in between. */
    private fun dialogWith(id: Int, text: String? = null): Dialog {
        // A dialog fits only while it is showing, holds the view, and, when text is given, holds a
        // view with that text.
        val fits = { d: Dialog -> d.isShowing && d.findViewById<View>(id) != null && (text == null || find(d.window!!.decorView, text) != null) }
        waitFor { ShadowDialog.getShownDialogs().any(fits) }
        // The last fitting entry in the shown-dialog list is returned, so an earlier sheet still
        // on screen is passed over.
        return ShadowDialog.getShownDialogs().last(fits)
    }

    /**
     * Depth-first: the view itself if it passes, otherwise the first match among its children in
     * order; a non-group view that fails gives null.
     */
    private fun first(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it), test) } }
}
