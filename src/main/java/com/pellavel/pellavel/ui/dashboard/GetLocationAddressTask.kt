/*
 * Fetches a reverse-geocoding JSON response for a latitude and longitude on a background thread.
 * It then hands the raw body to the listener on the main thread, or an empty string if the request
 * fails with an I/O error.
 */
package com.pellavel.pellavel.ui.dashboard

import android.os.AsyncTask
import com.pellavel.pellavel.utils.NativeUtils
import java.io.IOException
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request

class GetLocationAddressTask(val listener: (String) -> Unit) : AsyncTask<Double, Void, String>() {

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Double?): String {
        // Callers must pass latitude first and longitude second. A null value is inserted into the
        // query as the text "null".
        val latitude = params[0]
        val longitude = params[1]
        val apiKey = "YOUR_GOOGLE_MAPS_API_KEY"
        // The geocoder is asked at the host of the app's API setting.
        val url = "${URI(NativeUtils.appDomainURL).resolve("/")}maps/api/geocode/json?latlng=$latitude,$longitude&key=$apiKey"

        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()

        return try {
            client.newCall(request).execute().use { response -> response.body!!.string() }
        } catch (e: IOException) {
            ""
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: String) {
        super.onPostExecute(result)

        listener.invoke(result)
    }
}
