/*
 * Base activity that, as each subclass attaches its context, reapplies the app language saved
 * under APP_LANGUAGE through AppCompatDelegate.
 */
package com.pellavel.pellavel

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import com.pellavel.pellavel.utils.PellaVelPreferenceManager

open class BaseAppCompatActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

        // Apply the stored app language, if any
        val language = PellaVelPreferenceManager.getString(APP_LANGUAGE, "")
        // The empty default means no saved choice, so the current locales are left alone.
        if (!language.isNullOrEmpty()) {
            val localeList = LocaleListCompat.forLanguageTags(language)
            AppCompatDelegate.setApplicationLocales(localeList)
        }
    }
}
