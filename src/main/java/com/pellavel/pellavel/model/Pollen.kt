/*
 * Gson maps one pollen reading from JSON: count, status, dominant type, and text and background
 * colour strings; each field stays null when its key is absent.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Pollen (
    @SerializedName("pollen_count")
    var pollenCount: Int? = null,
    @SerializedName("pollen_status")
    var pollenStatus: String? = null,
    @SerializedName("pollen_dominant")
    var pollenDominant: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null

)
