/*
 * Drives MainActivity's Compose onboarding end to end under Robolectric against StubServer. Each
 * test launches the activity with ActivityScenario, moves through the screens by their visible
 * texts, and then checks both the screen and what the server holds. Server state is read back
 * through Session.post, which goes through the app's repository and the stored token, so these
 * checks also prove the session that the onboarding wrote. Every wait goes through waitFor, which
 * runs the main looper, lets Compose go idle and moves the Compose test clock in turns. signedOut
 * runs before each test and clears the logged-in flag.
 */
package com.pellavel.pellavel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.StubServer
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.dataStore.LocalStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import java.io.ByteArrayInputStream

// A tall phone screen, so that the onboarding's buttons and the sheets' lists lie on screen where taps land.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * The empty rule launches no activity of its own: it finds the Compose content of whichever
     * activity ActivityScenario has started, so each launch below must come before any compose
     * call.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every use asks ApplicationProvider again for the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun signedOut() {
        // The value is discarded; the property is read only for its effect, before anything in the
        // test reaches the server.
        StubServer.baseUrl
        // The Compose side's DataStore outlives a test in this JVM: each test starts signed out.
        runBlocking { LocalStorage(app).storeUserBool(false) }
    }

    @Test
    fun showsTheOnboardingsFirstPageThenHandsASignedInUserToTheDashboard() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            // Signed out, the launch stays on the onboarding, whose first page shows the text
            // "Monitor".
            assertTrue(compose.onAllNodesWithText("Monitor").fetchSemanticsNodes().isNotEmpty())
        }

        // Signed in, the same launch must hand over to DashboardActivity.
        runBlocking { LocalStorage(app).storeUserBool(true) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            // This runs main-looper tasks left after Compose goes idle, so the dashboard's start
            // is recorded before it is read.
            ShadowLooper.idleMainLooper()
            assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun signsUpByPhoneThroughTheOtpAndProfilesToTheDashboardAndStaysSignedIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // signUpToSetProfile leaves the test on SetProfile; Next goes on to the profile-info
            // screen, which labels the profile as "Ada Lovelace (-)".
            signUpToSetProfile("9000000601")
            click("Next")
            waitForText("Ada Lovelace (-)")
            click("I'll do this later")
            waitForDashboard()
        }
        waitFor("the logged-in flag") { runBlocking { LocalStorage(app).getLoggedInFlag().first() } } // written by GlobalScope.launch
        // The View screens' session: the token the onboarding stored opens the View side's calls.
        assertEquals("Ada Lovelace", profiles().getJSONObject(0).getString("profile_name"))

        // Signed out again, the same number signs in on Login with a new OTP and goes straight to the dashboard.
        runBlocking { LocalStorage(app).storeUserBool(false) }
        // Overwrites the token the sign-up stored, so the token that profiles() uses at the end
        // can only come from the Login flow below.
        PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", "")
        // nextStartedActivity removes each intent it returns, so a leftover dashboard start would
        // satisfy waitForDashboard before the login had finished.
        shadowOf(app).clearNextStartedActivities() // the flag's own hand-over may have started the dashboard again
        ActivityScenario.launch(MainActivity::class.java).use {
            click("I already have an account")
            compose.onNodeWithText("Mobile Number").performTextInput("9000000601")
            click("Continue")
            waitForText("Verify Your Number")
            // onNode needs exactly one match, so the verify screen must have a single editable
            // field, which takes the whole code.
            compose.onNode(hasSetTextAction()).performTextInput(StubServer.lastOtp("9000000601"))
            click("Verify")
            waitForDashboard()
        }
        waitFor("the logged-in flag") { runBlocking { LocalStorage(app).getLoggedInFlag().first() } } // written by GlobalScope.launch
        assertEquals("Ada Lovelace", profiles().getJSONObject(0).getString("profile_name"))
    }

    @Test
    fun setProfileAddsEditsAndDeletesAFamilyProfileWithAnUploadedPhoto() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signUpToSetProfile("9000000701")
            click("+")
            waitForText("Add Profile")
            // The Add photo control's menu offers "Upload a photo", which starts an
            // ACTION_GET_CONTENT request for a result; the test answers that request itself.
            compose.onNodeWithContentDescription("Add photo").performClick()
            click("Upload a photo")
            val uri = Uri.parse("content://pellavel.test/photo.png")
            // The stream is registered before the result is delivered, because the app reads the
            // URI when it receives the result.
            shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(PNG))
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
            }
            // The "Add photo" description goes away once the picked photo replaces the
            // placeholder.
            waitFor("the uploaded photo") { compose.onAllNodesWithContentDescription("Add photo").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Name").performTextInput("Bo")
            click("Save")
            waitForNo("Add Profile")
            // Index 0 is the account owner, "Ada Lovelace", so the first added profile is at index
            // 1.
            val added = profiles().getJSONObject(1)
            assertEquals("Bo", added.getString("profile_name"))
            assertTrue(added.getString("profile_image").endsWith(".png"))

            // Tapping an avatar opens that profile in the same sheet in edit mode, titled "Edit
            // Profile".
            tapAvatarOf("Bo")
            waitForText("Edit Profile")
            compose.onNodeWithText("Name").performTextReplacement("Bob")
            click("Save")
            waitForNo("Edit Profile")
            assertEquals("Bob", profiles().getJSONObject(1).getString("profile_name"))

            tapAvatarOf("Bob")
            click("Delete Profile")
            waitForNo("Bob")
            // After the delete, only the owner's profile is left.
            assertEquals(1, profiles().length())
        }
    }

    @Test
    fun profileInfoSavesSeasonsOutdoorAndIndoorAllergensPerProfileThenProceedsToTheDashboard() {
        ActivityScenario.launch(MainActivity::class.java).use {
            signUpToSetProfile("9000000801")
            // A second profile gives the profile-info screen two cards: card 0 for Ada Lovelace
            // and card 1 for Bo.
            click("+")
            compose.onNodeWithText("Name").performTextInput("Bo")
            click("Save")
            waitForNo("Add Profile")
            click("Next")
            waitForText("Ada Lovelace (-)")
            chooseAllergensOfCard(0, "Spring", "Tree Pollen", "Dust")
            chooseAllergensOfCard(1, "Summer", "Grass Pollen", "Mold")
            val saved = Session.post("profile-list-allergens").getJSONArray("profiles").getJSONObject(0)
            assertEquals("Spring", saved.getString("selected_season"))
            assertEquals("Tree Pollen", saved.getString("selected_general"))
            // Each card shows its own profile's choices.
            for (choice in listOf("Spring", "Tree Pollen", "Dust", "Summer", "Grass Pollen", "Mold")) {
                // Each choice must appear exactly once. If either card showed the other card's
                // choice, or a sheet were still open, a count would be 2.
                assertEquals(choice, 1, compose.onAllNodesWithText(choice).fetchSemanticsNodes().size)
            }
            click("Save & Continue")
            waitForDashboard()
        }
    }

    @Test
    fun googleSignUpOnCreateAccountAndGoogleSignInOnLoginReachTheirNextScreens() {
        // With CREDENTIAL_SERVICE unavailable, the Google button cannot use that service. The two
        // properties set the account and the name that the test expects back.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        System.setProperty("pellavel.google.account", "grace.compose@pellavel.test")
        System.setProperty("pellavel.google.name", "Grace Hopper")
        ActivityScenario.launch(MainActivity::class.java).use {
            click("Create a new account")
            compose.onAllNodes(wordlessButton)[1].performClick() // the Google icon
            waitForText("Add up to 2 family members")
            waitForText("Grace")
        }
        // Only the first word of the name is kept: "Grace Hopper" becomes the profile name
        // "Grace".
        assertEquals(listOf("grace.compose@pellavel.test", "Grace"),
            profiles().getJSONObject(0).let { listOf(it.getString("email"), it.getString("profile_name")) })

        PellaVelPreferenceManager.setString("com_pellavel_alleraidauth_token", "")
        ActivityScenario.launch(MainActivity::class.java).use {
            click("I already have an account")
            // Login shows the same icon buttons, so index 1 is again the Google one.
            compose.onAllNodes(wordlessButton)[1].performClick()
            waitForDashboard()
        }
        waitFor("the logged-in flag") { runBlocking { LocalStorage(app).getLoggedInFlag().first() } } // written by GlobalScope.launch
        assertEquals("grace.compose@pellavel.test", profiles().getJSONObject(0).getString("email"))
    }

    @Test
    fun loginCreateAccountAndOtpChecksShowTheirMessages() {
        ActivityScenario.launch(MainActivity::class.java).use {
            click("I already have an account")
            // Nine digits keep Continue disabled; the "1" typed next makes ten, and the server
            // then answers that this number has no account.
            compose.onNodeWithText("Mobile Number").performTextInput("900000090")
            compose.onNodeWithText("Continue").assertIsNotEnabled()
            compose.onNodeWithText("Mobile Number").performTextInput("1")
            click("Continue")
            waitForText("No account found with these details. Please sign up first.")
            click("OK")
            compose.onAllNodes(wordlessButton)[0].performClick() // email instead of phone
            // The address has no "@", and the check comes back as a message in a dialog that is
            // closed with OK.
            compose.onNodeWithText("Email ID").performTextInput("ada.at.nowhere")
            click("Continue")
            waitForText("The email field is invalid.")
            click("OK")
            click("Sign Up")
            // "Al" has two characters, one short of the minimum. The "an" typed later is added to
            // it, giving "Alan" with four characters.
            compose.onNodeWithText("Name").performTextInput("Al")
            compose.onAllNodes(wordlessButton)[0].performClick() // email, then back to phone with no number
            compose.onNodeWithText("Email ID").performTextInput("al@pellavel.test")
            compose.onAllNodes(wordlessButton)[0].performClick()
            // Back on phone with no number typed, Continue is disabled again.
            compose.onNodeWithText("Continue").assertIsNotEnabled()
            compose.onNodeWithText("Mobile").performTextInput("9000000901")
            click("Continue")
            waitForText("The name field should contain minimum 3 characters")
            compose.onNodeWithText("Name").performTextInput("an")
            click("Continue")
            waitForText("Verify Your Number")
            val otp = StubServer.lastOtp("9000000901")
            // Each digit d is replaced by 9 − d, so "1234" becomes "8765". No digit maps to
            // itself, so the typed code always differs from the real one.
            compose.onNode(hasSetTextAction()).performTextInput(otp.map { '0' + ('9' - it) }.joinToString(""))
            click("Verify")
            waitForText("Invalid OTP. Please check the code and try again.")
        }
    }

    /** Onboarding -> Create account (phone) -> VerifyNumber with the server's OTP -> SetProfile. */
    private fun signUpToSetProfile(mobile: String) {
        click("Create a new account")
        waitForText("Create New Account")
        compose.onNodeWithText("Name").performTextInput("Ada Lovelace")
        compose.onNodeWithText("Mobile").performTextInput(mobile)
        click("Continue")
        waitForText("Verify Your Number")
        compose.onNode(hasSetTextAction()).performTextInput(StubServer.lastOtp(mobile))
        click("Verify")
        // The SetProfile screen first shows its heading, then the owner's name once the profile
        // list has loaded.
        waitForText("Add up to 2 family members")
        waitForText("Ada Lovelace")
    }

    /** The card's three sheets: a season, an outdoor and an indoor allergen, each followed by Next, saved to the server. */
    private fun chooseAllergensOfCard(card: Int, season: String, outdoor: String, indoor: String) {
        waitForText("Select Season")
        // The n-th "Select Season" label belongs to the n-th card, so every card must keep showing
        // that label after its choices are made.
        compose.onAllNodesWithText("Select Season")[card].performClick()
        for (choice in listOf(season, outdoor, indoor)) {
            click(choice)
            click("Next")
        }
        // The indoor allergen is the last of the three saves, so once the server holds it for this
        // card, all three are stored.
        waitFor("the saved allergens") {
            Session.post("profile-list-allergens").getJSONArray("profiles").getJSONObject(card).getString("selected_indoor") == indoor
        }
    }

    /**
     * Matches icon-only buttons: those with the Button role and no Text. Indexes into onAllNodes
     * follow the order of the semantics tree, so adding or removing such a button shifts them.
     */
    private val wordlessButton = SemanticsMatcher("a button without words") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null
    }

    /**
     * Sent with the token stored in preferences; profile 0 is always the account owner.
     */
    private fun profiles() = Session.post("profiles/list").getJSONArray("profiles")

    private fun click(text: String) {
        waitForText(text)
        // When several nodes show the text, the first one in the semantics tree is clicked.
        compose.onAllNodesWithText(text)[0].performClick()
        compose.waitForIdle()
    }

    /** The avatar's tap target sits over the circle, above the profile's name. */
    private fun tapAvatarOf(name: String) =
        compose.onNodeWithText(name).performTouchInput { click(Offset(centerX, -40.dp.toPx())) }

    private fun waitForText(text: String) =
        waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForNo(text: String) =
        waitFor("no $text") { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * Each poll removes one started intent, so any activity started before the dashboard is passed
     * over, and the loop goes on to the next.
     */
    private fun waitForDashboard() = waitFor("the dashboard") {
        shadowOf(app).nextStartedActivity?.component?.className == DashboardActivity::class.java.name
    }

    /**
     * Each round runs looper tasks, waits for Compose, tests the condition, sleeps 20 ms of real
     * time and moves the test clock 100 ms. The 10 s real deadline therefore allows at most about
     * 500 rounds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            if (condition()) return
            // The deadline is checked only after the condition, so a condition that already holds
            // returns at once, however late.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            compose.mainClock.advanceTimeBy(100) // the screens' delays run on the test clock
        }
    }

    private companion object {
        /** The PNG signature and header chunk: the server takes an upload's type from its bytes. */
        val PNG = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82)
    }
}
