/*
 * Holds one profile record as decoded by Gson, with each property bound through @SerializedName to
 * a snake_case JSON key, so Kotlin names can differ from the wire names.
 */
package com.renronor.PellaVel.profileDetail

import com.google.gson.annotations.SerializedName

/**
 * Only email, mobileNumber and countryCode are nullable, and every property is var, so a decoded
 * record can be changed in place.
 */
data class Profiles(
    @SerializedName("id") var id: Int,
    @SerializedName("profile_name") var profileName: String,
    @SerializedName("profile_image") var profileImage: String,
    @SerializedName("color_code") var colorCode: String,
    @SerializedName("font_code") var fontCode: String,
    @SerializedName("is_default")  var isDefault: Int,
    @SerializedName("default_profile")  var default_profile: Boolean,
    @SerializedName("email")  var email: String?,
    @SerializedName("mobile_number")  var mobileNumber: String?,
    @SerializedName("country_code")  var countryCode: String?,
    @SerializedName("short_name")  var shortName: String,
    @SerializedName("login_mode")  var loginMode: String)
