/*
 * Pairs a date string with an integer pollen count, both nullable.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class PollenCountForecast(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("pollen_count")
    var pollenCount: Int? = null
)
