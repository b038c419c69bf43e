/*
 * Checks LanguageSelectionActivity. Saving with no choice shows a snackbar and starts nothing.
 * Choosing French stores "fr" both in preferences and as the AppCompat application locale, then
 * starts GetStartedActivity. A later launch skips the choice and starts GetStartedActivity at
 * once.
 */
package com.pellavel.pellavel.ui.languageSelection

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pellavel.pellavel.R
import com.pellavel.pellavel.ui.getstarted.GetStartedActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.pellavel.pellavel.support.tap

@RunWith(AndroidJUnit4::class)
class LanguageSelectionActivityTest {
    @Test
    fun choosingALanguageSavesItAndOpensGetStartedAndALaterStartSkipsTheChoice() {
        val activity = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_save).tap()
        ShadowLooper.idleMainLooper()
        // The looper is drained first, so a null here means no activity was started at all.
        assertNull(shadowOf(activity).nextStartedActivity)
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Please select any language to continue..", snackbar.text.toString())

        activity.findViewById<android.view.View>(R.id.rb_french).tap()
        activity.findViewById<android.view.View>(R.id.btn_save).tap()
        assertEquals("fr", PellaVelPreferenceManager.getString("app_language", ""))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The application locales are reset straight after the check so French does not carry into
        // other tests; the stored preference is left for the relaunch below.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        assertEquals(GetStartedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        val again = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        assertEquals(GetStartedActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
