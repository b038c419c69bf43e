/*
 * Pairs pollen-count forecasts with their types, both defaulting to empty lists when the JSON
 * omits them.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Weeds (
    @SerializedName("forecast")
    var forecast:ArrayList<PollenCountForecast> = arrayListOf(),
    @SerializedName("types")
    var types:ArrayList<Types> = arrayListOf()
)
