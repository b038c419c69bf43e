/*
 * Gson model of a button: label, background and text color codes, and action, all nullable strings
 * defaulting to null.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class AllergenButton (

    @SerializedName("text"            ) var text           : String? = null,
    @SerializedName("color_code"      ) var colorCode      : String? = null,
    @SerializedName("text_color_code" ) var textColorCode  : String? = null,
    @SerializedName("action"          ) var action         : String? = null

)
