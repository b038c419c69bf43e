/*
 * Holds one named type entry whose level and text and background colours arrive as strings from
 * snake_case JSON keys.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Types (
    @SerializedName("name")
    var name:String? = null,
    @SerializedName("level")
    var level:String? = null,
    @SerializedName("text_color")
    var textColor:String? = null,
    @SerializedName("background_color")
    var backgroundColor:String? = null
)
