/*
 * Gson maps a temperature onto this class: an integer value with measurement and icon strings,
 * each null when its key is missing.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Temperature(

        @field:SerializedName("temperature")
        var temperature: Int? = null,
        @field:SerializedName("measurement")
        var measurement: String? = null,
        @field:SerializedName("icon")
        var icon: String? = null
)
