/*
 * Holds one day's air quality and weather forecast decoded by Gson, with display colors, an icon
 * and a unit.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Temperatures and colors stay strings, aqi is the one integer, and absent keys leave fields null.
 */
data class Forecast(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("aqi")
    var aqi: Int? = null,
    @SerializedName("min_temperature")
    var minTemperature: String? = null,
    @SerializedName("max_temperature")
    var maxTemperature: String? = null,
    @SerializedName("aqi_status")
    var aqiStatus: String? = null,
    @SerializedName("weather_status")
    var weatherStatus: String? = null,
    @SerializedName("weather_icon")
    var weatherIcon: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("unit")
    var unit: String? = null,
)
