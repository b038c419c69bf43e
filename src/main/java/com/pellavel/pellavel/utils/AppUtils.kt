/*
 * Gathers shared helpers for the UI layer. It holds string and int constants used as keys for
 * modules, roles, barcodes, batches and task states. It also holds builders that style text with
 * spans, device and permission checks, and extension functions on String, TextView, List and
 * Activity. Several lookups map fixed English values to localized string resources and return any
 * other value as it came. Each span builder starts from a new SpannableStringBuilder, appends one
 * piece at a time and marks just the range it appended, so each piece keeps its own style.
 */
package com.pellavel.pellavel.utils

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.view.animation.BounceInterpolator
import android.widget.TextView
import android.widget.Toast
import com.lanvitia.wmsscanner.utils.ManagePermissions
import com.pellavel.pellavel.R
import com.pellavel.pellavel.REQUEST_PERMISSION_FILE
import com.pellavel.pellavel.extension.beGone
import com.pellavel.pellavel.extension.beVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AppUtils {
    const val TEXT_HIGHLIGHT_SPLIT_CHAR = "<b>"

    const val NOT_APPLICABLE = "N/A"

    const val FROM_WAREHOUSE = "from_warehouse"
    const val TO_WAREHOUSE = "to_warehouse"
    const val SEARCH_TIMER: Long = 1000

    object ScanLocationType {
        const val FROM_LOCATION = "from_location"
        const val TO_LOCATION = "to_location"
    }

    object BarCodeType {
        const val PRODUCT = "product"
        const val LPN = "lpn"
    }

    object BatchStatus {
        const val Mandatory = 1
        const val Optional = 2
    }

    object NotificationRedirectionApi {
        const val MY_TASKS = "myTasks"
        const val VIEW_SUMMARY = "viewSummary"
        const val SEARCH_PO_DETAILS = "searchPoDetails"
        const val UPDATE_TASK_STATUS = "updateTaskStatus"
    }

    object  Module {
        const val INWARD = "inward"
        const val STOCK_TRANSFER = "stock_transfer"
    }

    /**
     * Its FROM_LOCATION has the same value as ScanLocationType.FROM_LOCATION, so the two cannot be
     * told apart by value alone.
     */
    object StockTransferRedirection {
        const val SCAN_LPN_BARCODE = "scan_lpn_barcode"
        const val FROM_LOCATION = "from_location"
        const val SCAN_DONE = "scan_done"
    }

    object UserRole {
        const val ADMIN = "admin"
        const val SUPER_USER = "super_user"
        const val USER = "user"
    }

    object BarCodeStatus {
        const val MANUAL = "0"
        const val SCAN = "1"
    }

    object TaskStatus {
        const val APPROVED = "APPROVED"
        const val PAUSED = "PAUSED"
        const val COMPLETED = "COMPLETED"
        const val REJECTED = "REJECTED"
    }

    /**
     * Parsed again on every call. It is the colour of the bold part in textWithBigBoldWithRegular.
     */
    private fun textBoldColor(): Int {
        return Color.parseColor("#111111")
    }

    /**
     * Grey for the regular part of both bold-plus-regular builders.
     */
    private fun textRegularColor(): Int {
        return Color.parseColor("#979797")
    }

    /**
     * Every item is followed by a blank line, the last one included: ["a", "b"] gives
     * "a\n\nb\n\n". An empty list gives "".
     */
    fun listToString(list: List<String>): String
    {
        val stringBuilder = StringBuilder()
        list.forEach { str ->
            stringBuilder.append(str)
            stringBuilder.append("\n\n")
        }
        return stringBuilder.toString()
    }

    /**
     * Passes READ_EXTERNAL_STORAGE and the REQUEST_PERMISSION_FILE code to ManagePermissions and
     * returns its checkPermissions result unchanged.
     */
    fun requestFilePicker(context: Any): Boolean {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        val managePermissions = ManagePermissions(context, permissions, REQUEST_PERMISSION_FILE)

        return managePermissions.checkPermissions()
    }

    /**
     * Android uses 0 for a granted permission and -1 for a denied one, so a sum of zero means
     * every entry was granted. For example, [0, 0] gives true, while [0, -1] sums to -1 and gives
     * false. Denials can only lower the sum, so they never cancel out. An empty array gives false.
     */
    fun checkRequestPermissions(grantResults: IntArray): Boolean {
        var hasAllPermissionAccess = true
        val sum = if (grantResults.isNotEmpty()) grantResults.sum() else 0
        if (grantResults.isEmpty() || sum != 0) {
            hasAllPermissionAccess = false
        }
        return hasAllPermissionAccess
    }

    /**
     * Makes the same choice as getDeviceModel between model and manufacturer, then tests whether
     * the chosen value starts with "zebra technologies", ignoring case. For manufacturer "Zebra
     * Technologies" and model "TC21", the model does not begin with the manufacturer. So the
     * manufacturer is tested, and the result is true.
     */
    fun checkDeviceIsZebra(): Boolean {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.lowercase(Locale.getDefault())
                .startsWith(manufacturer.lowercase(Locale.getDefault()))
        ) {
            model.lowercase(Locale.ROOT).startsWith("Zebra Technologies".lowercase(Locale.ROOT))
        } else {
            manufacturer.lowercase(Locale.ROOT)
                .startsWith("Zebra Technologies".lowercase(Locale.ROOT))
        }
    }

    /**
     * Returns the model only when it already begins with the manufacturer name, ignoring case.
     * Otherwise it returns the manufacturer alone. Manufacturer "Google" with model "Pixel 7"
     * gives "Google".
     */
    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.lowercase(Locale.getDefault())
                .startsWith(manufacturer.lowercase(Locale.getDefault()))
        ) {
            model
        } else {
            manufacturer
        }
    }

    /**
     * The result falls back to "" when Settings.Secure returns null, so callers never receive
     * null.
     */
    fun getAndroidID(context: Context): String {
        return Settings.Secure.getString(
            context.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }


    /**
     * The bold part gets a bold style and Color.BLACK, and the regular part that follows gets only
     * the grey colour. boldStart and boldEnd are both read while the builder is still empty, so
     * both are 0 and both spans cover exactly boldText. With "Qty: " and "5", bold black covers
     * 0..5 and grey covers 5..6.
     */
    fun textWithBoldWithRegular(boldText: String, regularText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val boldBlackColor = ForegroundColorSpan(Color.BLACK)
        // starting point of our text
        val boldStart = builder.length

        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldEnd = builder.length
        builder.append(boldText)
        // INCLUSIVE_EXCLUSIVE keeps a span from growing over text appended at its end. Because of
        // that, the regular text appended next stays unbolded.
        builder.setSpan(boldSpan, boldEnd, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldBlackColor, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val regularGreyColor = ForegroundColorSpan(textRegularColor())
        // starting point of our text
        val regularStart = builder.length

        builder.append(regularText)
        builder.setSpan(regularGreyColor, regularStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * Has the same layout as textWithBoldWithRegular. The bold part is also scaled to 1.2 times
     * the view's text size and coloured with textBoldColor instead of pure black. All three start
     * offsets are read before anything is appended, so they are 0, and the size, colour and bold
     * spans each cover exactly boldText.
     */
    fun textWithBigBoldWithRegular(boldText: String, regularText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val boldBigSpan = RelativeSizeSpan(1.2f)
        val boldBigStart = builder.length
        val boldBigBlackColor = ForegroundColorSpan(textBoldColor())

        val boldBigBlackColorStart = builder.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldStart = builder.length
        builder.append(boldText)
        builder.setSpan(
            boldSpan,
            boldStart,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            boldBigBlackColor,
            boldBigBlackColorStart,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            boldBigSpan,
            boldBigStart,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )


        // The regular part gets only the grey colour, so it keeps the view's base size and normal
        // weight.
        val regularGreyColor = ForegroundColorSpan(textRegularColor())
        val regularTextStart = builder.length
        builder.append(regularText)
        builder.setSpan(
            regularGreyColor,
            regularTextStart,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    /**
     * A part that contains "|" is highlighted: every "|" is removed, the rest is trimmed and drawn
     * bold in a dark colour. Any other part is appended as it is, in grey. Empty parts are
     * skipped. No separator is inserted, so spacing must come from the parts. ["Scan ", "|LPN|", "
     * now"] gives "Scan LPN now" with only LPN bold.
     */
    fun textWithHighLights(list: List<String>): SpannableStringBuilder {

        val builder = SpannableStringBuilder()
        for (part in list) {
            if (part.isNotEmpty()) {
                if (part.contains("|")) {
                    val highlightText = ForegroundColorSpan(Color.parseColor("#231F20"))
                    // starting point of our text
                    val boldStart = builder.length

                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val boldEnd = builder.length
                    // trim runs after the pipes are removed, so "| A |" gives "A". Spaces inside
                    // the pipes never reach the builder.
                    builder.append(part.replace("|", "").trim())
                    builder.setSpan(boldSpan, boldEnd, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(highlightText, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    val highlightText = ForegroundColorSpan(Color.parseColor("#868686"))
                    // starting point of our text
                    val boldStart = builder.length
                    builder.append(part)
                    builder.setSpan(highlightText, boldStart, builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return builder
    }

    /**
     * Opens a dialog preset to the current date. callBack runs only when the user sets a date,
     * with the date as day/month/year and no zero padding. That form is what convertYYYYMMDD
     * expects.
     */
    fun showDatePicker(context: Context, callBack: (String)->Unit) {
        // Calendar instance to get the current date
        val calendar = Calendar.getInstance()

        // Initialize the DatePickerDialog with current date
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                // Handle the selected date
                val period = "$dayOfMonth/${month + 1}/$year"
                // DatePickerDialog counts months from 0, so month + 1 turns January's 0 into 1.
                // Day 7 of January gives "7/1/" followed by the year.
                callBack.invoke(period)
            },
            calendar.get(Calendar.YEAR),  // Current year
            calendar.get(Calendar.MONTH), // Current month
            calendar.get(Calendar.DAY_OF_MONTH) // Current day
        )

        // Show the dialog
        datePickerDialog.show()
    }
}


/**
 * An empty message shows nothing.
 */
fun Activity.showToast(message: String) {
    if (message.isNotEmpty())
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Rewrites a day/month/year string as zero-padded year-month-day. Day 7, month 1 comes out as the
 * year followed by "-01-07". Single-digit fields parse because SimpleDateFormat ignores the letter
 * count of numeric fields when parsing.
 */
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

        // parse(String) throws instead of returning null, so this assertion cannot fail here.
        stringFormattedDate = sdfNewFormat.format(newDate!!)
    }

    return stringFormattedDate
}

/**
 * Drops exactly one trailing character. Empty input returns "" instead of letting substring(0, -1)
 * throw.
 */
fun String.removeLastIndex(): String {
    var withoutLastChar = ""
    if (this.isNotEmpty())
        withoutLastChar = this.substring(0, this.length - 1)
    return withoutLastChar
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

        // toString drops any spans the label already had, so only the asterisk ends up styled.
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

/**
 * Keys carry the "Severity - " prefix, so a bare "Mild" is not matched here; scale translates that
 * word.
 */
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

/**
 * The same five season keys are repeated in seasonAndAllergen, so a new season must be added to
 * both to translate everywhere.
 */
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

/**
 * "Rx" and "OTC" match only with this exact casing: "otc" comes back unchanged.
 */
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

/**
 * These levels have no prefix. "Severe" and "Extreme" are not keys here and pass through
 * untranslated.
 */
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

/**
 * Holds the same allergen keys as seasonAndAllergen. An allergen added to one lookup must be added
 * to the other to translate the same way in both.
 */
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
    // The package id is written out here, so it does not follow a change to the application id.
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

    // Both phases use BounceInterpolator, so each scale change ends in a bounce. Each cycle ends
    // at a scale of 1.0, so any scale set elsewhere on the view is replaced.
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
                    // This call runs later from the animator's end action, not from inside the
                    // previous call, so the loop does not deepen the call stack.
                    startSparkAnimation(textView)
                }.start()
        }.start()
}
