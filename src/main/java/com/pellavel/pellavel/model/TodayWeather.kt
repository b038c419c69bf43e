/*
 * Holds one day's weather values read by Gson, each snake_case JSON key mapped to a property
 * through SerializedName.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent keys stay null; only temperature is numeric.
 */
data class TodayWeather(

    @SerializedName("temperature")
    var temperature: Int? = null,
    @SerializedName("weather_status")
    var weatherStatus: String? = null,
    @SerializedName("weather_icon")
    var weatherIcon: String? = null,
    @SerializedName("unit")
    var unit: String? = null,
    @SerializedName("wind")
    var wind: String? = null,
    @SerializedName("humidity")
    var humidity: String? = null,
    @SerializedName("pressure")
    var pressure: String? = null,
    @SerializedName("visibility")
    var visibility: String? = null,
    @SerializedName("uv_index")
    var uvIndex: String? = null,
    @SerializedName("rain")
    var rain: String? = null
)
