/*
 * Exercises OnBoardingActivity's profile list under Robolectric. The tests add a family profile
 * through the add dialog, including a photo taken through the image picker, then rename and delete
 * it through the edit dialog. A further test checks that a token the server rejects sends the user
 * to SignInActivity. Each test signs up with its own email through Session, builds the activity,
 * and then polls with waitFor. Because waitFor runs queued main-looper work between checks,
 * answers posted back to the UI get handled. Results are checked both on the adapter and on the
 * profile list that names() reads through Session.post.
 */
package com.pellavel.pellavel.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.textfield.TextInputLayout
import com.pellavel.pellavel.R
import com.pellavel.pellavel.support.Session
import com.pellavel.pellavel.support.tap
import com.pellavel.pellavel.ui.signin.SignInActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class OnBoardingActivityTest {
    /**
     * Polls condition every 20 ms for up to 10 seconds, idling the main looper after each sleep so
     * callbacks posted to the main thread run. Past the deadline, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Returns the profiles as JSON objects in the server's order. The tests expect the signed-up
     * user's own profile at index 0 and the added one at index 1.
     */
    private fun names() = Session.post("profile-list").getJSONArray("profiles").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /**
     * RecyclerView attaches no rows until measured and laid out, so the list is forced into a
     * 1080x1920 frame first. getChildAt counts attached children, which matches the adapter
     * position while the list sits at its top.
     */
    private fun editRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(position).findViewById<View>(R.id.llEditProfile).tap()
    }

    @Test
    fun aProfileSavedThenClosedBeforeTheAnswerIsListed() {
        Session.signUp("onboarding.closed@pellavel.test", "Rosa")
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvProfileList)
        waitFor("the profile list") { list.adapter!!.itemCount == 1 }
        activity.findViewById<View>(R.id.llAddProfile).tap()
        val add = ShadowDialog.getLatestDialog()
        add.findViewById<EditText>(R.id.teProfileName).setText("Milo")
        // Save and then close are tapped at once, before the save's answer can arrive. The profile
        // must still appear in the list once that answer comes.
        add.findViewById<View>(R.id.btSave).tap()
        add.findViewById<View>(R.id.ivCloseDialog).tap()
        waitFor("the new profile") { list.adapter!!.itemCount == 2 }
    }

    @Test
    fun addsAFamilyProfileWithAPickedPhotoThenEditsAndDeletesIt() {
        Session.signUp("onboarding.profiles@pellavel.test", "Rosa")
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvProfileList)
        waitFor("the profile list") { list.adapter!!.itemCount == 1 }

        activity.findViewById<View>(R.id.llAddProfile).tap()
        val add = ShadowDialog.getLatestDialog()
        // Saving with an empty name must show the error on the text layout rather than add a
        // profile.
        add.findViewById<View>(R.id.btSave).tap()
        assertEquals("Please enter the profile name", add.findViewById<TextInputLayout>(R.id.tilProfileName).error?.toString())
        // The upload row opens a chooser dialog, and Take Photo starts ImagePickerActivity for a
        // result. That picker is built from the captured intent, and its own camera request is
        // answered with an 8x8 bitmap in the "data" extra. Whatever result the picker then sets is
        // handed back to the onboarding activity.
        add.findViewById<View>(R.id.llImageUpload).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btTakePhoto).tap()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick.intent).setup().get()
        val camera = shadowOf(picker).nextStartedActivityForResult
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("the uploaded photo") { add.findViewById<View>(R.id.ivProfileImage).visibility == View.VISIBLE }
        add.findViewById<EditText>(R.id.teProfileName).setText("Milo")
        add.findViewById<View>(R.id.btSave).tap()
        waitFor("the new profile") { list.adapter!!.itemCount == 2 }
        // The stored image URL must contain the uploads path, showing the photo was sent with the
        // profile.
        assertTrue(names()[1].getString("profile_image").contains("/uploads/"))

        // Row 1 is the added profile; row 0 is the signed-up user.
        editRow(list, 1)
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.teProfileName).setText("Milo B")
        edit.findViewById<View>(R.id.btSave).tap()
        waitFor("the renamed profile") { names()[1].getString("profile_name") == "Milo B" }
        // The sheet covers the list until the app has the update's answer, which then closes it.
        waitFor("the edit sheet to close") { !edit.isShowing }

        editRow(list, 1)
        // Delete opens a confirmation dialog, and btDelete on that latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDeleteProfile).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btDelete).tap()
        waitFor("the deletion") { list.adapter!!.itemCount == 1 }
        // Only the signed-up user's profile is left.
        assertEquals(listOf("Rosa"), names().map { it.getString("profile_name") })
    }

    @Test
    fun aTokenTheServerNoLongerKnowsLogsTheUserOutToSignIn() {
        Session.signUp("onboarding.expired@pellavel.test")
        // Logging out through Session leaves the token in preferences but unknown to the server.
        // Opening the activity must then start SignInActivity and empty the stored token.
        Session.post("logout")
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        var next: Intent? = null
        // next is assigned inside the condition, so the intent that ended the wait is the one
        // asserted.
        waitFor("the sign-in screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(SignInActivity::class.java.name, next!!.component?.className)
        assertEquals("", PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", ""))
    }
}
