package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * One dated pollen count. pollenCount stays null when the key is absent.
 */
data class Forecast1(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("pollen_count")
    var pollenCount: Int? = null
)
