/*
 * Groups the aqi, pollen and weather sections of one JSON payload; each starts as a default
 * instance rather than null.
 */
package com.example.example

import com.google.gson.annotations.SerializedName
import com.pellavel.pellavel.model.Aqi

data class WeatherDetails(
    @SerializedName("aqi")
    var aqi: Aqi? = Aqi(),
    @SerializedName("pollen")
    var pollen: Pollen? = Pollen(),
    @SerializedName("weather")
    var weather: Weather? = Weather()
)
