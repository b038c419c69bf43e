package com.pellavel.pellavel.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.SuperscriptSpan
import android.view.animation.BounceInterpolator
import android.widget.TextView
import android.widget.Toast
import com.pellavel.pellavel.R
import com.pellavel.pellavel.extension.beGone
import com.pellavel.pellavel.extension.beVisible
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * An empty message shows nothing.
 */
fun Activity.showToast(message: String) {
    if (message.isNotEmpty())
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun String.convertYYYYMMDD(): String {
    var stringFormattedDate = ""

    // Empty input returns "" without parsing.
    if (this.isNotEmpty()) {
        // Locale.US keeps digits and separators ASCII whatever the device locale is.
        val sdfOldFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        // Input must be day/month/year with slashes. Non-empty text that does not parse throws
        // ParseException. Parsing is lenient by default, so out-of-range fields roll over instead
        // of failing.
        val newDate = sdfOldFormat.parse(this)
        val sdfNewFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        stringFormattedDate = sdfNewFormat.format(newDate!!)
    }

    return stringFormattedDate
}

/**
 * Drops exactly one trailing character. Empty input returns "" instead of letting substring(0, -1)
 * throw.
 */
fun String.removeLastIndex(): String {
    var stingWithoutIndex = ""
    if (this.isNotEmpty())
        stingWithoutIndex = this.substring(0, this.length - 1)
    return stingWithoutIndex
}

/**
 * An empty label is hidden. Otherwise a red superscript "*" is appended. Calling this twice on the
 * same view appends a second asterisk, because the current text already holds the first.
 */
fun TextView.makeMandatoryTextView() {
    if (this.text == "") {
        this.beGone()
    } else {
        this.beVisible()
        val builder = SpannableStringBuilder()

        val redSpannable = SpannableString(this.text.toString())
        builder.append(redSpannable)

        val whiteSpannable = SpannableString("*")
        whiteSpannable.setSpan(SuperscriptSpan(), 0, whiteSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        whiteSpannable.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            whiteSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(whiteSpannable)

        // SPANNABLE keeps the superscript and colour spans attached to the asterisk.
        this.setText(builder, TextView.BufferType.SPANNABLE)
    }
}

fun List<String>.toStrings(): String {
    val builder = StringBuilder()
    this.forEach { builder.append(it).append(", ") }
    // Each item gets ", " after it, so trim drops the final space and removeLastIndex drops the
    // final comma: ["Dust", "Mold"] gives "Dust, Mold". An empty list gives "". trim also strips
    // leading whitespace from the first item.
    return builder.trim().toString().removeLastIndex()
}

/**
 * Keys are the exact English values, matched case-sensitively. Any other value, including one
 * already translated, is returned unchanged. The lookups below follow the same rule.
 */
fun nickname(
    context: Context,
    name: String
): String =
    when (name) {
        "Basement" -> context.getString(R.string.nickname_basement)
        "Airplane" -> context.getString(R.string.nickname_airplane)
        "Hospital" -> context.getString(R.string.nickname_hospital)
        "Gym" -> context.getString(R.string.nickname_gym)
        "Mall" -> context.getString(R.string.nickname_mall)
        "Work" -> context.getString(R.string.nickname_work)
        "Park" -> context.getString(R.string.nickname_park)
        "Hotel" -> context.getString(R.string.nickname_hotel)
        "Home" -> context.getString(R.string.nickname_home)
        "City" -> context.getString(R.string.nickname_city)
        "School" -> context.getString(R.string.nickname_school)
        "Pets Area" -> context.getString(R.string.nickname_pets_area)
        else -> name
    }

fun severity(
    context: Context,
    name: String
): String =
    when (name) {
        "Severity - Minimal" -> context.getString(R.string.severity_minimal)
        "Severity - Mild" -> context.getString(R.string.severity_mild)
        "Severity - Moderate" -> context.getString(R.string.severity_moderate)
        "Severity - Severe" -> context.getString(R.string.severity_severe)
        "Severity - Extreme" -> context.getString(R.string.severity_extreme)
        "Severity - Emergency" -> context.getString(R.string.severity_emergency)
        "Severity - Relaxed" -> context.getString(R.string.severity_relaxed)
        "Severity - Stressed" -> context.getString(R.string.severity_stressed)
        "Severity - Allergic Shock" -> context.getString(R.string.severity_allergic_shock)
        "Severity - Critical" -> context.getString(R.string.severity_critical)
        else -> name
    }

fun season(
    context: Context,
    name: String
): String =
    when (name) {
        "Year Round" -> context.getString(R.string.diary_detail_season_yround)
        "Spring" -> context.getString(R.string.diary_detail_season_spring)
        "Summer" -> context.getString(R.string.diary_detail_season_summer)
        "Winter" -> context.getString(R.string.diary_detail_season_winter)
        "Fall" -> context.getString(R.string.diary_detail_season_fall)
        else -> name
    }

fun medicationType(
    context: Context,
    name: String
): String =
    when (name) {
        "Rx" -> context.getString(R.string.medication_type_rx)
        "OTC" -> context.getString(R.string.medication_type_otc)
        "Other" -> context.getString(R.string.medication_type_other)
        else -> name
    }

fun scale(
    context: Context,
    name: String
): String =
    when (name) {
        "Very High" -> context.getString(R.string.very_high)
        "High" -> context.getString(R.string.high)
        "Low" -> context.getString(R.string.low)
        "Poor" -> context.getString(R.string.poor)
        "Moderate" -> context.getString(R.string.moderate)
        "Mild" -> context.getString(R.string.mild)
        "Critical" -> context.getString(R.string.critical)
        else -> name
    }

/**
 * Combines the season keys and the allergen keys, so one lookup can translate a value of either
 * kind.
 */
fun seasonAndAllergen(
    context: Context,
    name: String
): String =
    when (name) {
        "Year Round" -> context.getString(R.string.diary_detail_season_yround)
        "Spring" -> context.getString(R.string.diary_detail_season_spring)
        "Summer" -> context.getString(R.string.diary_detail_season_summer)
        "Winter" -> context.getString(R.string.diary_detail_season_winter)
        "Fall" -> context.getString(R.string.diary_detail_season_fall)
        "Cleaning Products" -> context.getString(R.string.allergen_cleaning_products)
        "Vehicle Emissions" -> context.getString(R.string.allergen_vehicle_emissions)
        "Heating & AC" -> context.getString(R.string.allergen_heating_ac)
        "Rodents" -> context.getString(R.string.allergen_rodents)
        "Pet Dander" -> context.getString(R.string.allergen_pet_dander)
        "Dust" -> context.getString(R.string.allergen_dust)
        "Mold" -> context.getString(R.string.allergen_mold)
        "Cigarette Smoke" -> context.getString(R.string.allergen_cigarette_smoke)
        "Mice & Rats" -> context.getString(R.string.allergen_mice_rats)
        "Cockroach Dander" -> context.getString(R.string.allergen_cockroach_dander)
        "Weed Pollen" -> context.getString(R.string.allergen_weed_pollen)
        "Tree Pollen" -> context.getString(R.string.allergen_tree_pollen)
        "Grass Pollen" -> context.getString(R.string.allergen_grass_pollen)
        "Dust Mite" -> context.getString(R.string.allergen_dust_mite)
        "Perfume" -> context.getString(R.string.allergen_perfume)
        "Confined Spaces" -> context.getString(R.string.allergen_confined_spaces)
        "Industrial Exhausts" -> context.getString(R.string.allergen_industrial_exhausts)
        "Candles & Incense" -> context.getString(R.string.allergen_candles_incense)
        "Airborne Pollutants" -> context.getString(R.string.allergen_airborne_pollutants)
        "Mildew / Spores" -> context.getString(R.string.allergen_mildew_spores)
        else -> name
    }

fun allergenName(
    context: Context,
    name: String
): String =
    when (name) {
        "Cleaning Products" -> context.getString(R.string.allergen_cleaning_products)
        "Vehicle Emissions" -> context.getString(R.string.allergen_vehicle_emissions)
        "Heating & AC" -> context.getString(R.string.allergen_heating_ac)
        "Rodents" -> context.getString(R.string.allergen_rodents)
        "Pet Dander" -> context.getString(R.string.allergen_pet_dander)
        "Dust" -> context.getString(R.string.allergen_dust)
        "Mold" -> context.getString(R.string.allergen_mold)
        "Cigarette Smoke" -> context.getString(R.string.allergen_cigarette_smoke)
        "Mice & Rats" -> context.getString(R.string.allergen_mice_rats)
        "Cockroach Dander" -> context.getString(R.string.allergen_cockroach_dander)
        "Weed Pollen" -> context.getString(R.string.allergen_weed_pollen)
        "Tree Pollen" -> context.getString(R.string.allergen_tree_pollen)
        "Grass Pollen" -> context.getString(R.string.allergen_grass_pollen)
        "Dust Mite" -> context.getString(R.string.allergen_dust_mite)
        "Perfume" -> context.getString(R.string.allergen_perfume)
        "Confined Spaces" -> context.getString(R.string.allergen_confined_spaces)
        "Industrial Exhausts" -> context.getString(R.string.allergen_industrial_exhausts)
        "Candles & Incense" -> context.getString(R.string.allergen_candles_incense)
        "Airborne Pollutants" -> context.getString(R.string.allergen_airborne_pollutants)
        "Mildew / Spores" -> context.getString(R.string.allergen_mildew_spores)
        else -> name
    }

/**
 * "hELLO wORLD" becomes "Hello World". Consecutive delimiters leave empty words in place, so
 * spacing is preserved.
 */
fun String.capitalizeWords(delimiter: String = " ") =
    this.split(delimiter).joinToString(delimiter) { word ->
        word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecaseChar() }
    }

/**
 * Uses the market: scheme, so a device with no app handling it shows a toast instead of crashing.
 */
fun Activity.launchMarket() {
    val uri = Uri.parse("market://details?id=com.pellavel.pellavel")
    val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(myAppLinkToMarket)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, getString(R.string.unable_to_find_market_app), Toast.LENGTH_LONG)
            .show()
    }
}

/**
 * This runs forever: each 2 s grow, then 2 s shrink, ends by starting the cycle again, so one
 * cycle takes 4 s. Calling it again on a running view starts a fresh chain on the same animator.
 */
fun startSparkAnimation(textView: TextView) {

    textView.animate().scaleX(1.05f)
        .scaleY(1.05f)
        .setDuration(2000)
        .setInterpolator(BounceInterpolator())
        .withEndAction {
            // The end action is not run if the animation is cancelled, so cancelling the view's
            // animator stops the loop.
            textView.animate().scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(2000).setInterpolator(BounceInterpolator()).withEndAction {
                    startSparkAnimation(textView)
                }.start()
        }.start()
}
