/*
 * Lets the user pick the app's display language from a radio group, and stores the chosen tag
 * under "app_language" in PellaVelPreferenceManager as soon as a button is checked. Save reads
 * that stored tag back, applies it as the application locale through AppCompatDelegate, and moves
 * on to GetStartedActivity. If a tag is already stored at launch, the screen forwards straight to
 * GetStartedActivity.
 */
package com.pellavel.pellavel.ui.languageSelection

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.pellavel.pellavel.databinding.ActivityLanguageSelectionBinding
import com.pellavel.pellavel.ui.getstarted.GetStartedActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class LanguageSelectionActivity: AppCompatActivity() {
    private lateinit var binding: ActivityLanguageSelectionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLanguageSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The default "" means no language has been chosen yet, and orEmpty below also treats a
        // null result as not chosen.
        val selectedLanguage = PellaVelPreferenceManager.getString("app_language", "")

        // finish() closes the activity but does not return from onCreate, so the radio restore and
        // listener setup below still run first.
        if (selectedLanguage.orEmpty().isNotEmpty()) {
            startActivity(Intent(this@LanguageSelectionActivity, GetStartedActivity::class.java))
            finish()
        }
        // This restores the saved tag to its radio button before the change listener is attached,
        // so it does not write the preference again; an empty or unlisted tag leaves no button
        // checked.
        when (selectedLanguage) {
            "ar" -> binding.rbArabic.isChecked = true
            "en" -> binding.rbEng.isChecked = true
            "fr" -> binding.rbFrench.isChecked = true
            "de" -> binding.rbGerman.isChecked = true
            "it" -> binding.rbItalian.isChecked = true
            "ja" -> binding.rbJapanese.isChecked = true
            "ko" -> binding.rbKorean.isChecked = true
            "pt" -> binding.rbPortuguese.isChecked = true
            "es" -> binding.rbSpanish.isChecked = true
        }

        // Every check change writes its tag at once, so the preference can hold a new value even
        // if Save is never pressed; for example, tapping French stores "fr".
        binding.rbGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbEng.id -> {
                    PellaVelPreferenceManager.setString("app_language", "en")
                }

                binding.rbArabic.id -> {
                    PellaVelPreferenceManager.setString("app_language", "ar")
                }

                binding.rbFrench.id -> {
                    PellaVelPreferenceManager.setString("app_language", "fr")
                }

                binding.rbGerman.id -> {
                    PellaVelPreferenceManager.setString("app_language", "de")
                }

                binding.rbItalian.id -> {
                    PellaVelPreferenceManager.setString("app_language", "it")
                }

                binding.rbJapanese.id -> {
                    PellaVelPreferenceManager.setString("app_language", "ja")
                }

                binding.rbKorean.id -> {
                    PellaVelPreferenceManager.setString("app_language", "ko")
                }

                binding.rbPortuguese.id -> {
                    PellaVelPreferenceManager.setString("app_language", "pt")
                }

                binding.rbSpanish.id -> {
                    PellaVelPreferenceManager.setString("app_language", "es")
                }
            }
        }
        binding.btnSave.setOnClickListener {
            // -1 is RadioGroup's value for no checked button; in that case only a snackbar is
            // shown and the user stays on this screen.
            if (binding.rbGroup.checkedRadioButtonId == -1) {
                Snackbar.make(binding.root, "Please select any language to continue..", BaseTransientBottomBar.LENGTH_SHORT).show()
            } else {
                // The locale is built from the stored preference rather than the checked button;
                // the two match because the listener writes on each check, so "de" gives a
                // one-entry German list.
                val appLocale: LocaleListCompat =
                    LocaleListCompat.forLanguageTags(
                        PellaVelPreferenceManager.getString("app_language", "")
                    )
                // Applies the list as the application-wide locale for AppCompat, which may
                // recreate activities that are already running.
                AppCompatDelegate.setApplicationLocales(appLocale)
                startActivity(Intent(this@LanguageSelectionActivity, GetStartedActivity::class.java))
                finish()
            }

        }
    }
}
