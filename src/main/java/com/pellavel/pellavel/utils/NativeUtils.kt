package com.pellavel.pellavel.utils

import android.app.Activity
import android.util.Log
import com.google.gson.JsonParser
import java.io.Reader
import java.io.StringReader
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * The server's address, logging, JSON reading and the date formats of the app.
 */
object NativeUtils {
    /**
     * The API base URL: the setting pellavel.api.url, by default the stub server on this machine.
     */
    var appDomainURL: String? = System.getProperty("pellavel.api.url", "http://127.0.0.1:8899/api/")

    fun getAppDomainURL(path: String): String = appDomainURL + path

    /** The JSON to hand to Gson's fromJson, which reads it leniently. */
    fun getJsonReader(json: String): Reader = StringReader(json)

    fun isJsonArray(json: String): Boolean =
        runCatching { JsonParser.parseString(json).isJsonArray }.getOrDefault(false)

    /** The same two, called on the decrypted text itself where a file imports them. */
    @JvmName("getJsonReaderOf")
    fun String.getJsonReader(): Reader = getJsonReader(this)

    @JvmName("isJsonArrayText")
    fun String.isJsonArray(): Boolean = isJsonArray(this)

    fun ErrorLog(tag: String, message: String?) {
        Log.e(tag, message ?: "null")
    }

    fun launchMarket(activity: Activity) = activity.launchMarket()

    private val serverDate = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

    /** The calendar's day as the server writes dates: yyyy-MM-dd. */
    fun getYearMonthDateFromString(calendar: Calendar): String =
        LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            .format(serverDate)

    /** The month of a yyyy-MM-dd date, as the calendar requests send it: yyyy-MM. */
    fun getMonthlyAndYearFromString(date: String): String =
        LocalDate.parse(date, serverDate).format(DateTimeFormatter.ofPattern("yyyy-MM", Locale.ENGLISH))

    /** The month's title of a yyyy-MM-dd date, such as December 2026. */
    fun getMonthFromString(date: String?): String =
        LocalDate.parse(date, serverDate).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))

    /** The day of the month of a yyyy-MM-dd date. */
    fun getDateFromString(date: String): String =
        LocalDate.parse(date, serverDate).format(DateTimeFormatter.ofPattern("dd", Locale.getDefault()))

    /** The short weekday name of a yyyy-MM-dd date. */
    fun getDayFromString(date: String): String =
        LocalDate.parse(date, serverDate).format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault()))
}
