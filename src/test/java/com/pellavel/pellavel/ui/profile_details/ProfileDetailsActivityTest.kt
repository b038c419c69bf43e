/*
 * Covers ProfileDetailsActivity under Robolectric. The tests add, switch, edit and delete family
 * profiles with a picked photo, edit the primary user's phone and email, and change notification,
 * temperature and language settings. They also send feedback, open links, log out, delete the
 * account, and check the errors each bottom sheet shows on bad input. Each test signs up a new
 * user through open(), waits until the activity has loaded profileDetails, and then drives
 * whichever dialog sheet() returns as latest. Results are checked against
 * Session.post("profiles/list") and against activity fields such as dialogBsdEditUserProfile,
 * which the tests expect to become null once a saving sheet closes.
 */
package com.pellavel.pellavel.ui.profile_details

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.StubServer
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.getstarted.GetStartedActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Base64

@RunWith(AndroidJUnit4::class)
class ProfileDetailsActivityTest {
    @Test
    fun addsAProfileAndSwitchesToIt() {
        val activity = open("profile.switch@pellavel.test")
        activity.binding.llAddProfile.tap()
        // click idles the main looper after tapping, so work posted by Save runs before the wait
        // begins.
        sheet().apply { text(R.id.teProfileName).text = "Bo"; click(R.id.btSave) }
        // The test expects the list to hold Bo alone here and Ada after the switch, leaving out
        // the selected profile.
        waitFor("the new profile on the screen") { activity.binding.rvProfileList.adapter?.itemCount == 1 }
        val row = activity.binding.rvProfileList.row(0)
        assertEquals("Bo", row.findViewById<TextView>(R.id.tvProfileFullName)!!.text.toString())
        row.findViewById<View>(R.id.llProfileParent)!!.tap()
        waitFor("the switch") { activity.profileDetails?.profileName == "Bo" }
        assertEquals("Ada", activity.binding.rvProfileList.row(0).findViewById<TextView>(R.id.tvProfileFullName)!!.text.toString())
        // selected() needs exactly one profile with is_default 1, and after the switch that must
        // be Bo.
        assertEquals("Bo", selected(serverProfiles()).getString("profile_name"))
    }

    @Test
    fun addsEditsAndDeletesAProfileWithAPhotoAndEditsThePrimaryUser() {
        val activity = open("profile.photo@pellavel.test")
        activity.binding.llAddProfile.tap()
        val add = sheet()
        // The upload row opens a chooser sheet, and Choose from gallery starts the image picker,
        // which pickImage answers with a file Uri.
        add.click(R.id.llImageUpload)
        sheet().click(R.id.btChooseFromGallery)
        pickImage(activity)
        waitFor("the uploaded photo") { add.findViewById<View>(R.id.ivProfileImage)!!.isShown }
        add.apply { text(R.id.teProfileName).text = "Cy"; click(R.id.btSave) }
        waitFor("the new profile") { activity.binding.rvProfileList.adapter?.itemCount == 1 }
        val photo = serverProfiles().single { it.getString("profile_name") == "Cy" }.getString("profile_image")
        // The stored image must be a .png URL equal to the activity's profileUrl. The URL itself
        // is the failure message.
        assertTrue(photo, photo.endsWith(".png") && photo == activity.profileUrl)

        // ivProfileList opens the profiles as a sheet. Its row 0 is Cy, which the rename below
        // turns into Cyd.
        activity.binding.ivProfileList.tap()
        sheet().rows(R.id.rvProfileList).row(0).findViewById<View>(R.id.llEditProfile)!!.tap()
        sheet().apply { text(R.id.teProfileName).text = "Cyd"; click(R.id.btSave) }
        // After the edit saves, the list sheet must be showing again and be the latest dialog, so
        // the next sheet() returns it.
        waitFor("the list sheet again") { activity.dialogBsdProfileList?.isShowing == true && sheet() == activity.dialogBsdProfileList }
        assertEquals(listOf("Ada", "Cyd"), serverProfiles().map { it.getString("profile_name") })
        sheet().rows(R.id.rvProfileList).row(0).findViewById<View>(R.id.llEditProfile)!!.tap()
        // Delete asks for confirmation in a further sheet, and btDelete confirms it.
        sheet().click(R.id.tvDeleteProfile)
        sheet().click(R.id.btDelete)
        waitFor("the deleted profile") { activity.binding.rvProfileList.adapter?.itemCount == 0 }
        assertEquals(listOf("Ada"), serverProfiles().map { it.getString("profile_name") })

        activity.binding.ivUpdateUser.tap()
        val edit = sheet()
        edit.text(R.id.etMobileNumber).text = "5550107777"
        edit.click(R.id.llCountryCodeSelection)
        // Searching "Japan" narrows the country list, so row 0 is the one tapped; the expected
        // code below is +81.
        sheet().apply { text(R.id.etSearchCountry).text = "Japan"; rows(R.id.rvCountryList).row(0).findViewById<View>(R.id.llCountryParent).tap() }
        edit.click(R.id.btSave)
        waitFor("the saved number") { activity.dialogBsdEditUserProfile == null }
        val primary = serverProfiles().single()
        // The signup email is kept while the number and country code are updated.
        assertEquals(listOf("profile.photo@pellavel.test", "5550107777", "+81"), listOf("email", "mobile_number", "country_code").map { primary.getString(it) })
    }

    @Test
    fun savesNotificationsTemperatureAndLanguage() {
        val activity = open("profile.settings@pellavel.test")
        activity.binding.llNotificationParent.tap()
        val alerts = sheet()
        // Turning off the first alert must also uncheck the all-alerts switch, which is checked at
        // once without waiting.
        alerts.rows(R.id.rvNotificationList).row(0).findViewById<View>(R.id.scNotificationStatus).tap()
        assertFalse(alerts.findViewById<SwitchCompat>(R.id.scAllAlertsStatus).isChecked)
        alerts.click(R.id.btSave)
        // Save asks for confirmation, and tvYes confirms it.
        sheet().click(R.id.tvYes)
        waitFor("the saved alerts") { activity.dialogBsdNotification == null }
        val saved = Session.post("profiles/list").getJSONArray("notifications")
        // Four alerts are stored and only the first is off.
        assertEquals(listOf(0, 1, 1, 1), List(saved.length()) { saved.getJSONObject(it).getInt("is_selected") })

        activity.binding.llTemperatureParent.tap()
        sheet().apply { findViewById<RadioButton>(R.id.rbFahrenheit).tap(); click(R.id.btOkay) }
        waitFor("the new unit") { activity.binding.tvTemperature.text.toString() == "°F" }
        assertEquals("F", Session.post("profiles/list").getString("temperature_unit"))
        // homeWeatherUnit builds a separate DashboardActivity, so the unit must reach the
        // dashboard too, not only this screen.
        assertEquals("°F", homeWeatherUnit())
        // and back: tapping Celsius must clear Fahrenheit, so Okay sends C
        activity.binding.llTemperatureParent.tap()
        sheet().apply {
            assertTrue(findViewById<RadioButton>(R.id.rbFahrenheit).isChecked)
            findViewById<RadioButton>(R.id.rbCelsius).tap()
            assertFalse(findViewById<RadioButton>(R.id.rbFahrenheit).isChecked)
            click(R.id.btOkay)
        }
        waitFor("Celsius again") { activity.binding.tvTemperature.text.toString() == "°C" }
        assertEquals("C", Session.post("profiles/list").getString("temperature_unit"))
        assertEquals("°C", homeWeatherUnit())

        activity.binding.llLanguageSelection.tap()
        sheet().apply { findViewById<RadioButton>(R.id.rb_french).tap(); click(R.id.btSave) }
        // French is stored both in preferences and as the application locales. The reset below
        // empties the locales so later tests start from the default.
        assertEquals("fr", PellaVelPreferenceManager.getString("app_language", ""))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun sendsFeedbackAndOpensTheLinks() {
        val activity = open("profile.feedback@pellavel.test")
        activity.binding.llFeedBack.tap()
        val feedback = sheet()
        feedback.findViewById<RatingBar>(R.id.rbFeedback).rating = 4f
        // A rating alone keeps Submit disabled; the feedback text is needed as well.
        assertFalse(feedback.findViewById<View>(R.id.btSubmit).isEnabled)
        feedback.text(R.id.etFeedBack).text = "Helpful"
        feedback.click(R.id.btSubmit)
        waitFor("the thanks sheet") { sheet().findViewById<View>(R.id.btOkay)?.isShown == true }
        sheet().click(R.id.btOkay)
        assertFalse(sheet().isShowing)

        // Tapping the first link must start an activity whose data is the URL of the server's
        // first link.
        activity.binding.rvLinksList.row(0).tap()
        val link = Session.post("profiles/list").getJSONArray("links").getJSONObject(0).getString("url")
        assertEquals(Uri.parse(link), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun logsOutAndDeletesTheAccount() {
        val activity = open("profile.logout@pellavel.test")
        // The token is kept before logout so it can be put back and used to show that the server
        // no longer returns profiles for it.
        val token = PellaVelPreferenceManager.getString(TOKEN, "")
        activity.binding.llLogout.tap()
        sheet().click(R.id.tvYes)
        assertLeftFor(activity)
        assertEquals("", PellaVelPreferenceManager.getString(TOKEN, ""))
        PellaVelPreferenceManager.setString(TOKEN, token)
        assertFalse(Session.post("profiles/list").has("profiles"))

        val deleting = open("profile.delete@pellavel.test")
        val deletedToken = PellaVelPreferenceManager.getString(TOKEN, "")
        deleting.binding.llDeleteAccount.tap()
        val reasons = sheet()
        // Confirming with no reason chosen shows the toast and keeps the sheet open. Row 1 is then
        // picked as the reason and the confirm succeeds.
        reasons.click(R.id.btConfirmDelete)
        assertEquals(deleting.getString(R.string.profile_details_delete_account_message1), ShadowToast.getTextOfLatestToast())
        reasons.rows(R.id.rvDeleteReason).row(1).tap()
        reasons.click(R.id.btConfirmDelete)
        assertLeftFor(deleting)
        PellaVelPreferenceManager.setString(TOKEN, deletedToken)
        assertFalse(Session.post("profiles/list").has("profiles"))
    }

    @Test
    fun sheetsShowTheirChecksMessages() {
        val activity = open("profile.checks@pellavel.test")
        activity.binding.llAddProfile.tap()
        sheet().apply { click(R.id.btSave); assertEquals(activity.getString(R.string.profile_details_missing_name), findViewById<TextInputLayout>(R.id.tilProfileName).error) }
        activity.binding.llLanguageSelection.tap()
        // The snackbar's text view is found inside the sheet by Material's snackbar_text id.
        sheet().apply { click(R.id.btSave); assertEquals("Please select any language to continue..", findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text) }

        // A user signed up by phone (the first one signed out) edits the email; it must be a valid one.
        val mobile = "5550104444"
        // Registers a phone-only user through the OTP flow, taking the code from
        // StubServer.lastOtp for the number with its country code. Stored preferences are then
        // replaced with that user's token and profile id, so start() opens as them.
        Session.post("send-otp", "type" to "register", "mobile_number" to mobile, "country_code" to "+1")
        val user = Session.post("register", "type" to "internal", "mobile_number" to mobile, "country_code" to "+1", "name" to "Mo", "otp" to StubServer.lastOtp("+1$mobile"))
        PellaVelPreferenceManager.clearShdPref()
        PellaVelPreferenceManager.setString(TOKEN, user.getString("user"))
        PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_id", user.getString("profile_id"))
        val byPhone = start()
        byPhone.binding.ivUpdateUser.tap()
        val edit = sheet()
        edit.apply { text(R.id.teProfileEmail).text = "mo@"; click(R.id.btSave) }
        // "mo@" fails the email check, so the sheet stays open with the error shown.
        assertEquals("Please enter valid EMail ID", edit.findViewById<TextInputLayout>(R.id.tilProfileEmail).error)
        edit.apply { text(R.id.teProfileEmail).text = "mo@pellavel.test"; click(R.id.btSave) }
        waitFor("the saved email") { byPhone.dialogBsdEditUserProfile == null }
        assertEquals("mo@pellavel.test", serverProfiles().single().getString("email"))
    }

    private fun open(email: String): ProfileDetailsActivity {
        Session.signUp(email)
        return start()
    }

    private fun start(): ProfileDetailsActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Waiting for profileDetails makes every test begin with the profile data loaded.
        val activity = Robolectric.buildActivity(ProfileDetailsActivity::class.java, Intent(context, ProfileDetailsActivity::class.java)).setup().get()
        waitFor("the profile details") { activity.profileDetails != null }
        return activity
    }

    /** The picked image as the app receives it: the picker's result, a file Uri of a small PNG. */
    private fun pickImage(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, request.intent.component?.className)
        // The request must target ImagePickerActivity, which is never run. The PNG constant is
        // decoded into a temp file, and that file's Uri comes back as the picker's result.
        val png = File.createTempFile("picked", ".png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
    }

    /** The unit that the dashboard's home shows beside the weather. */
    private fun homeWeatherUnit(): String {
        // Builds a separate dashboard and waits until its weather unit text is not empty.
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor("home's weather") { home.findViewById<TextView>(R.id.tvWeatherUnit)?.text?.isNotEmpty() == true }
        return home.findViewById<TextView>(R.id.tvWeatherUnit).text.toString()
    }

    /**
     * Leaving means this activity is finishing and GetStartedActivity was started.
     */
    private fun assertLeftFor(activity: Activity) {
        waitFor("the way out") { activity.isFinishing }
        assertEquals(GetStartedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Measures the 10-second deadline with nanoTime and moves the main looper's clock forward 5 ms
     * each round so delayed posts come due. It sleeps 20 ms between checks and throws with the
     * awaited description on timeout.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.nanoTime() + 10_000_000_000
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(20)
        }
    }

    /**
     * The most recently created dialog, so which sheet this is depends on the last tap.
     */
    private fun sheet(): Dialog = ShadowDialog.getLatestDialog()
    private fun Dialog.text(id: Int): TextView = findViewById(id)
    /**
     * Idles the main looper after the tap, so the sheet that the tap opens or closes is in place
     * for the next sheet() call.
     */
    private fun Dialog.click(id: Int) {
        findViewById<View>(id).tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Dialog.rows(id: Int): RecyclerView = findViewById(id)
    /**
     * Forces a 1080x4000 layout so view holders exist, then returns the one bound to the given
     * adapter position. It throws if that position was not laid out.
     */
    private fun RecyclerView.row(index: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun serverProfiles(): List<JSONObject> = Session.post("profiles/list").getJSONArray("profiles").let { a -> List(a.length()) { a.getJSONObject(it) } }
    /**
     * Throws unless exactly one profile has is_default 1.
     */
    private fun selected(profiles: List<JSONObject>) = profiles.single { it.getInt("is_default") == 1 }

    private companion object {
        const val TOKEN = "com_pellavel_alleraidauth_token"
        /**
         * Base64 text that pickImage decodes into the picked file.
         */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
    }
}
