/*
 * Bundles aqi, pollen and weather; each defaults to a new instance, so JSON that omits a key
 * leaves that instance instead of null.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class WeatherDetails (
    @SerializedName("aqi")
    var aqi:Aqi? = Aqi(),
    @SerializedName("pollen")
    var pollen:Pollen? = Pollen(),
    @SerializedName("weather")
    var weather:Weather? = Weather()
)
