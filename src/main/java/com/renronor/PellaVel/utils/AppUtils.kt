/*
 * Builds a JSON description of the device and the request header, and prepares lenient JSON
 * readers for response text. getDeviceInformation pulls its device_id and device_name from
 * getAndroidID and getDeviceModel, so it shares their fallbacks.
 */
package com.renronor.PellaVel.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object AppUtils {


    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Compares case-insensitively to avoid repeating the brand: manufacturer Foo with model
        // foo X1 gives foo X1, while model X1 gives Foo X1.
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String {
        // A null setting becomes an empty string, so device_id is never null.
        return Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            ?: ""
    }

    fun getDeviceInformation(context: Context): JSONObject {
        val deviceInfo = JSONObject()
        deviceInfo.put("app_type", "Android")
        deviceInfo.put("device_id", getAndroidID(context))
        deviceInfo.put("device_type", "Android")
        deviceInfo.put("device_token", "er4545")
        deviceInfo.put("device_name", getDeviceModel())
        deviceInfo.put("device_model", Build.MODEL)
        deviceInfo.put("device_os", "android")
        return deviceInfo
    }

    /**
     * Null input gives an empty reader, and text without a closing brace also ends up empty
     * because lastIndexOf returns -1 and the substring ends at 0.
     */
    fun getJsonReader(data: String?): JsonReader {
        // Cut off anything after the last closing brace
        val jsonReader = JsonReader(
            StringReader(
                data?.substring(
                    0,
                    data.lastIndexOf("}") + 1
                ) ?: ""
            )
        )
        // Lenient mode lets Gson accept non-strict JSON.
        jsonReader.setLenient(true)
        return jsonReader
    }

    @Throws(JSONException::class)
    fun getHeader(context: Context): JSONObject {
        // Each call builds a fresh object holding only the Accept entry.
        val header = JSONObject()
        header.put("Accept", "application/json")
        return header
    }
}
