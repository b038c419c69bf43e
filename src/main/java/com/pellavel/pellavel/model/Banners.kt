/*
 * Gson reads a JSON object whose nested "button" object is parsed as a Button.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Banners(
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null,
    @SerializedName("button")
    var button: Button? = null
)
