/*
 * Covers the dashboard activity and its home tab against the backend server: the landing tab, the
 * home cards' contents, the forced-update dialog, each card's details screen, tab and back
 * navigation, location permission and device location, and a session the server ended.
 * Choreographer frames are paused before every test, so the UI moves on only when frame() idles
 * the main looper by 16 ms. waitFor alternates such frames with short sleeps so that replies from
 * background requests can arrive. startedAfter first empties the list of started intents, so the
 * intent it returns is the one the tapped view fired. Several tests read the home tab through
 * HomeFragment's binding, found as the nav host's primary navigation fragment.
 */
package com.pellavel.pellavel.ui.dashboard

import android.Manifest
import android.app.Application
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.StubServer
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.aqidetails.AQIDetailsActivity
import com.pellavel.pellavel.ui.dashboard.ui.home.HomeFragment
import com.pellavel.pellavel.ui.pollen_details.PollenDetailsActivity
import com.pellavel.pellavel.ui.signin.SignInActivity
import com.pellavel.pellavel.ui.weather_details.WeatherDetailsActivity
import com.pellavel.pellavel.utils.NativeUtils
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class DashboardActivityTest {
    // The score card's spark animation never ends: frames run only as waitFor moves the clock.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @Test
    fun opensOnItsHomeTabForASignedInUser() {
        Session.signUp("dashboard.test@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Without a frame the nav host has not yet settled on its first destination when the
        // controller is read.
        frame()
        val navController = activity.findNavController(R.id.nav_host_fragment_activity_dashboard)
        assertEquals(R.id.navigation_home, navController.currentDestination?.id)
    }

    @Test
    fun homeShowsTheDefaultLocationsReadingsScoreAlertsAndProfile() {
        val user = Session.signUp("dashboard.home@pellavel.test", "Grace")
        // The image URL is built from the server's own base URL by swapping "/api/" for an icon
        // path, so the profile image loads from that same server.
        Session.post("profiles/add-update", "profile_id" to user.getString("profile_id"), "profile_name" to "Grace",
            "profile_image" to StubServer.baseUrl.replace("/api/", "/icons/menu-home.png"))
        Session.post("locations/create", "name" to "Sol", "latitude" to 40.4169, "longitude" to -3.7035)
        val home = homeOf(Robolectric.buildActivity(DashboardActivity::class.java).setup().get())
        val b = home.homeBinding
        // The AQI, score and profile image fill in separately, so all three are awaited before any
        // text is read.
        waitFor { b.tvAqi.text.isNotEmpty() && b.tvPellaVelScore.text.isNotEmpty() && b.ivProfileImage.drawable != null }
        // The score shows "--" until Get Score is tapped; the other values are what the server
        // returns for the Sol location.
        assertEquals(listOf("Grace", "Sol", "Puerta del Sol, 28013 Madrid, Spain", "58", "Moderate", "5", "Very High", "31", "°C", "Sunny", "--"),
            listOf(b.tvUserName, b.tvLocationName, b.tvLocationFullAddress, b.tvAqi, b.tvAqiStatus, b.tvPollenLevel, b.tvPollenStatus,
                b.tvWeather, b.tvWeatherUnit, b.tvWeatherStatus, b.tvPellaVelScore).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.rlProfileDetails.visibility)
        assertEquals(View.VISIBLE, b.llForestFireAlert.visibility)
        assertEquals(View.VISIBLE, b.rlAllergenHistory.visibility)
        assertEquals(R.drawable.ic_home_notification, shadowOf(b.ivNotifications.drawable).createdFromResId)

        b.tvGetScore.tap()
        // After the tap the score becomes "99"; the message and the progress ring colour asserted
        // next belong to that score.
        waitFor { b.tvPellaVelScore.text == "99" }
        assertEquals("Low allergy risk today", b.tvScoreMessage.text.toString())
        assertEquals(0xFF23BB00.toInt(), b.cpiPellaVelScore.progressColor)
        waitFor { b.viewPager.findViewById<TextView>(R.id.tvBannerTitle) != null }
        assertEquals("NasalGuard Allergy Blocker", b.viewPager.findViewById<TextView>(R.id.tvBannerTitle).text.toString())
        assertTrue(home.tipsList.contains("UV index is 10. Wear sunglasses; they also keep pollen out of your eyes."))
    }

    @Test
    fun aNewerAndroidVersionOnTheServerAsksForAnUpdateThatOnlyTheStoreCloses() {
        // The app is 2.6 and data.json's android_version 1.0: a second server runs from a copy that says 2.7.
        val shared = StubServer.baseUrl
        val dir = Files.createTempDirectory("stub-update").toFile()
        val stubs = File(System.getProperty("pellavel.stub.dir", "stubs"))
        File(stubs, "server/server.js").copyTo(File(dir, "server.js"))
        File(dir, "data.json").writeText(File(stubs, "server/data.json").readText().replace("\"android_version\": 1.0", "\"android_version\": 2.7"))
        // The copied script lives outside the stubs folder, so the stubs folder's crypto.conf path
        // is passed to it through the environment.
        val server = ProcessBuilder("node", File(dir, "server.js").path, "--port", "0").redirectErrorStream(true)
            .apply { environment()["PELLAVEL_CRYPTO_CONF"] = File(stubs, "crypto.conf").absolutePath }.start()
        val log = server.inputStream.bufferedReader()
        try {
            // The second server's first output line names its URL, and the app's base URL is
            // switched to it for this test only.
            NativeUtils.appDomainURL = Regex("listening on (\\S+)").find(log.readLine())!!.groupValues[1]
            Session.post("send-otp", "type" to "register", "email" to "dashboard.update@pellavel.test")
            // The OTP is read straight from this process's output, the line after the listening
            // line, as StubServer's log only covers the shared server.
            val otp = log.readLine().substringAfterLast(": ")
            val user = Session.post("register", "type" to "internal", "email" to "dashboard.update@pellavel.test", "name" to "Ada", "otp" to otp)
            // Stores the token and profile id under the same preference keys that the logout test
            // finds cleared, which makes the dashboard open as signed in.
            PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", user.getString("user"))
            PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_id", user.getString("profile_id"))
            val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals(activity.getString(R.string.update_available), shadowOf(dialog).title.toString())
            // The dialog cannot be cancelled, so the store button is the only way out; tapping it
            // starts the market intent and finishes the activity.
            assertFalse(shadowOf(dialog).isCancelable)
            val market = startedAfter(activity) { dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap(); frame() }
            assertEquals("market://details?id=com.pellavel.pellavel", market?.dataString)
            assertTrue(activity.isFinishing)
        } finally {
            NativeUtils.appDomainURL = shared
            server.destroy()
        }
    }

    @Test
    fun eachHomeCardOpensItsDetails() {
        Session.signUp("dashboard.details@pellavel.test")
        Session.post("locations/create", "name" to "Mitte", "latitude" to 52.517, "longitude" to 13.3889)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val b = homeOf(activity).homeBinding
        waitFor { b.tvAqi.text.isNotEmpty() }

        // Each card's tap fires an intent, and the details activity is built from that intent so
        // it gets the card's extras.
        val weather = Robolectric.buildActivity(WeatherDetailsActivity::class.java, startedAfter(activity) { b.llWeatherParent.tap() }).setup().get()
        waitFor { weather.binding.tvWeatherHumidity.text.isNotEmpty() }
        assertEquals(listOf("17", "Partly Cloudy", "14 km/h", "62%", "1016 hPa", "10 km", "4", "20%"),
            with(weather.binding) { listOf(tvWeather, tvWeatherStatus, tvWeatherWind, tvWeatherHumidity, tvWeatherPressure, tvWeatherVisibilty, tvWeatherIndex, tvWeatherRain) }.map { it.text.toString() })
        assertEquals(5, weather.binding.rvForecastList.adapter!!.itemCount)

        val aqi = Robolectric.buildActivity(AQIDetailsActivity::class.java, startedAfter(activity) { b.llAqiHomeParent.tap() }).setup().get()
        waitFor { aqi.findViewById<RecyclerView>(R.id.rvForecastList).adapter!!.itemCount == 5 }
        assertEquals(listOf("42", "Good", "9.8", "18.2", "0.3", "2.1"),
            listOf(R.id.tvAqi, R.id.tvAqiStatus, R.id.tvPm2, R.id.tvPm1, R.id.tvCo, R.id.tvSo2).map { aqi.findViewById<TextView>(it).text.toString() })

        val pollen = Robolectric.buildActivity(PollenDetailsActivity::class.java, startedAfter(activity) { b.llPollenParent.tap() }).setup().get()
        val p = pollen.binding
        waitFor { p.tvPredominantPollen.text.isNotEmpty() }
        assertEquals(listOf("4", "High", "Birch"), listOf(p.tvPollenLevel, p.tvPollenStatus, p.tvPredominantPollen).map { it.text.toString() })
        // The pollen chart's first data set holds one forecast value per day, in order.
        assertEquals(listOf(4f, 4f, 3f, 2f, 3f), p.forecastChart.data.dataSets[0].entries.map { it.y })
        assertEquals(4, p.rvPollenTypes.adapter!!.itemCount)
        // Tapping the Grasses filter narrows the pollen type list from four rows to one.
        p.tvGrasses.tap()
        assertEquals(1, p.rvPollenTypes.adapter!!.itemCount)
        // The severity icon opens a dialog whose list is expected to hold six levels once a frame
        // has run.
        p.ivSeverityLevel.tap()
        frame()
        assertEquals(6, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvSeverityScale).adapter!!.itemCount)
    }

    @Test
    fun theBottomBarAndHomeShortcutsMoveAmongTheTabsAndBackOnHomeAsksBeforeLeaving() {
        Session.signUp("dashboard.tabs@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_dashboard)
        waitFor { homeOf(activity).homeBinding.tvAqi.text.isNotEmpty() }
        // The add-allergen shortcut on home switches to the allergen tab.
        homeOf(activity).homeBinding.tvAddAllergen.tap()
        frame()
        assertEquals(R.id.navigation_allergen, nav.currentDestination?.id)
        // Creating an allergy here, before going back, gives the account allergens but no
        // medication when home loads again.
        Session.post("allergies/create", "allergens_general" to listOf(1))
        activity.onBackPressedDispatcher.onBackPressed()
        frame()
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
        // With allergens but no medication, home's reminder sheet leads to the Treatment tab.
        val okay = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(R.id.btOkay) }
        waitFor { okay() != null }
        frame()
        // Only one reminder sheet may be showing, even though home has been shown twice.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.btOkay) != null })
        okay()!!.tap()
        frame()
        assertEquals(R.id.navigation_treatment, nav.currentDestination?.id)
        for (tab in listOf(R.id.navigation_diary, R.id.navigation_allergen, R.id.navigation_home)) {
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
            frame()
            assertEquals(tab, nav.currentDestination?.id)
        }

        // Back on home asks before leaving: the negative button keeps the activity open, and the
        // positive one finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        frame()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        frame()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTabsOpenBeforeTheProfileIsKnown() {
        Session.signUp("dashboard.early@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_dashboard)
        for (tab in listOf(R.id.navigation_allergen, R.id.navigation_diary, R.id.navigation_treatment)) {
            PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_profile_details", "")
            PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_id", "")
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_dashboard)!!.childFragmentManager.executePendingTransactions()
            frame()
            assertEquals(tab, nav.currentDestination?.id)
        }
    }

    @Test
    fun refusingTheLocationPermissionRecommendsItAndAllowOpensTheAppsSettings() {
        Session.signUp("dashboard.location@pellavel.test")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor { homeOf(activity).homeBinding.tvAqi.text.isNotEmpty() }
        val request = shadowOf(activity).lastRequestedPermission
        // The dashboard asks for fine and coarse location together; denying both shows a sheet
        // that cannot be cancelled.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        frame()
        val sheet = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(sheet).isCancelable)
        // The sheet's okay button opens this app's details page in the system settings.
        val settings = startedAfter(activity) { sheet.findViewById<View>(R.id.tvOkay).tap() }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:com.pellavel.pellavel", settings?.dataString)
    }

    @Test
    fun theDevicesLocationIsLookedUpSavedAndUsedForTheForecasts() {
        Session.signUp("dashboard.device@pellavel.test")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -33.8861; longitude = 151.2111; time = System.currentTimeMillis()
        })
        val b = homeOf(Robolectric.buildActivity(DashboardActivity::class.java).setup().get()).homeBinding
        waitFor { b.tvLocationFullAddress.text.toString() == "Crown St, Surry Hills NSW 2010, Australia" }
        val saved = Session.post("locations/list").getJSONArray("locations").getJSONObject(0)
        assertEquals(listOf("Crown St, Surry Hills NSW 2010, Australia", 1), listOf(saved.getString("address"), saved.getInt("is_default")))
    }

    @Test
    fun aSessionTheServerEndedLogsOutFromHomeToSignIn() {
        Session.signUp("dashboard.expired@pellavel.test")
        // The server ends the session before launch, so the dashboard's first requests meet a
        // logged-out token; it then starts SignInActivity and clears the stored token.
        Session.post("logout")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == SignInActivity::class.java.name }
        assertEquals("", PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", ""))
    }

    private fun homeOf(activity: DashboardActivity): HomeFragment = currentFragment(activity) as HomeFragment

    /**
     * The nav host's child fragment manager marks the shown destination as its primary navigation
     * fragment.
     */
    private fun currentFragment(activity: DashboardActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_dashboard)!!.childFragmentManager.primaryNavigationFragment!!

    /** The activity that [action] starts, after any the screen started before it. */
    private fun startedAfter(activity: DashboardActivity, action: () -> Unit): Intent? {
        // Drains every started intent recorded so far; the loop body is empty.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        action()
        return shadowOf(activity).nextStartedActivity
    }

    /** Runs the main looper through the next frame, whose layout pass lifts the barrier that holds back plain messages. */
    private fun frame() = ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)

    /**
     * Uses a ten-second deadline on the monotonic clock and runs a frame before each 20 ms sleep.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out" }
            frame()
            Thread.sleep(20)
        }
    }
}
