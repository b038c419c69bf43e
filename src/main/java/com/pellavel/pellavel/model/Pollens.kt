/*
 * Gson maps one pollen entry from JSON: name, icon, level and two colour-code strings, each
 * nullable and null unless its key is present.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Pollens (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("level")
    var level: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null,
    @SerializedName("text_color_code")
    var textColorCode: String? = null
)
