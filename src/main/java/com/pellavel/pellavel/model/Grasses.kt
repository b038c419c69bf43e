/*
 * Pairs dated pollen-count forecasts with a list of Types; both lists default to empty.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Grasses(
    @SerializedName("forecast")
    var forecast: ArrayList<PollenCountForecast> = arrayListOf(),
    @SerializedName("types")
    var types: ArrayList<Types> = arrayListOf()
)
