package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * One banner of an allergen's view; keys absent from the JSON stay null.
 */
data class Banners (
    @SerializedName("desc"       ) var desc      : String?         = null,
    @SerializedName("icon"       ) var icon      : String?         = null,
    @SerializedName("color_code" ) var colorCode : String?         = null,
    @SerializedName("button"     ) var button    : AllergenButton? = null
)
