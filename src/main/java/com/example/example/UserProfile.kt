/*
 * Gson model of a profile's name, image, color, font, id and short name, each mapped to a
 * snake_case key.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null.
 */
data class UserProfile(
    @SerializedName("profile_name")
    var profileName: String? = null,
    @SerializedName("profile_image")
    var profileImage: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null,
    @SerializedName("font_code")
    var fontCode: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("short_name")
    var shortName: String? = null,

)
