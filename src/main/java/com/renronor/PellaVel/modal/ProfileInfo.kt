/*
 * Holds one profile's fields as non-null values, each defaulting to an empty string or false.
 */
package com.renronor.PellaVel.modal

data class ProfileInfo(
    var id: String = "",
    var profile_name: String = "",
    var profile_image: String = "",
    var color_code: String = "",
    var font_code: String = "",
    var is_default: Boolean = false,
    var short_name : String = ""
)
