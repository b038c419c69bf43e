/*
 * Gson maps a button's label, colours and action string from snake_case JSON keys onto these
 * camelCase properties.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null,
    @SerializedName("text_color_code")
    var textColorCode: String? = null,
    @SerializedName("action")
    var action: String? = null
)
