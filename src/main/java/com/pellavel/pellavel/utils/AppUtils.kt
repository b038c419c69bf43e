package com.pellavel.pellavel.utils

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.lanvitia.wmsscanner.utils.ManagePermissions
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

    private fun textBoldColor(): Int {
        return Color.parseColor("#111111")
    }

    private fun textRegularColor(): Int {
        return Color.parseColor("#979797")
    }

    fun listToString(list: List<String>): String
    {
        val stringBuilder = StringBuilder()
        list.forEach { str ->
            stringBuilder.append(str)
            stringBuilder.append("\n\n")
        }
        return stringBuilder.toString()
    }

    fun requestFilePicker(context: Any): Boolean {
        val permissions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        val managePermissions = ManagePermissions(context, permissions, 201)

        return managePermissions.checkPermissions()
    }

    fun checkRequestPermissions(grantResults: IntArray): Boolean {
        var hasAllPermissionAccess = true
        val sum = if (grantResults.isNotEmpty()) grantResults.sum() else 0
        if (sum != 0) {
            hasAllPermissionAccess = false
        }
        return hasAllPermissionAccess
    }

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

    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val returnModel = if (model.lowercase(Locale.getDefault())
                .startsWith(manufacturer.lowercase(Locale.getDefault()))
        ) {
            model
        } else {
            manufacturer
        }
        return returnModel
    }

    fun getAndroidID(context: Context): String {
        return Settings.Secure.getString(
            context.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }


    fun textWithBoldWithRegular(boldText: String, regularText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val boldBlackColor = ForegroundColorSpan(Color.BLACK)
        // starting point of our text
        val boldStart = builder.length

        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldEnd = builder.length
        builder.append(boldText)
        builder.setSpan(boldSpan, boldEnd, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldBlackColor, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val regularGreyColor = ForegroundColorSpan(textRegularColor())
        // starting point of our text
        val regularStart = builder.length

        builder.append(regularText)
        builder.setSpan(regularGreyColor, regularStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    fun textWithBigBoldWithRegular(boldText: String, regularText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val boldBigSpan = RelativeSizeSpan(1.2f)
        val boldBigStart = builder.length
        val boldBigBlacColor = ForegroundColorSpan(textBoldColor())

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
            boldBigBlacColor,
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

    fun showDatePicker(context: Context, callBack: (String)->Unit) {
        // Calendar instance to get the current date
        val calendar = Calendar.getInstance()

        // Initialize the DatePickerDialog with current date
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                // Handle the selected date
                val period = "$dayOfMonth/${month + 1}/$year"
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
