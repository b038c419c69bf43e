/*
 * Gson maps one JSON profile object onto Profile, reading snake_case keys such as profile_name and
 * color_code into Kotlin properties.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null.
 */
data class Profile(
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
        var shortName: String? = null
)
