/*
 * Holds a weather reading as an integer temperature with its unit in a separate string, plus
 * status text and an icon value.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Weather (
    @SerializedName("temperature")
    var temperature:Int? = null,
    @SerializedName("weather_status")
    var weatherStatus:String? = null,
    @SerializedName("weather_icon")
    var weatherIcon:String? = null,
    @SerializedName("unit")
    var unit:String? = null
)
