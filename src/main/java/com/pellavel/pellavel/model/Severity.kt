package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * The severity of one diary log. Colors arrive as raw strings; absent keys leave fields null.
 */
data class Severity(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null,
    @SerializedName("text_color_code")
    var textColorCode: String? = null
)
