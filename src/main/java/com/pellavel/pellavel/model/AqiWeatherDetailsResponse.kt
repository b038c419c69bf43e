/*
 * Gson maps the reply's "forecast" JSON array into this list.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class AqiWeatherDetailsResponse(
    @SerializedName("forecast")
    var forecast: ArrayList<Forecast> = ArrayList()
)
