/*
 * Gson model of current weather: temperature, status text, icon and unit, each keyed by snake_case
 * JSON names.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class Weather(
    @SerializedName("temperature")
    var temperature: Int? = null,
    @SerializedName("weather_status")
    var weatherStatus: String? = null,
    @SerializedName("weather_icon")
    var weatherIcon: String? = null,
    @SerializedName("unit")
    var unit: String? = null
)
