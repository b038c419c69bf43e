/*
 * Carries user JSON via Gson; each property maps to a snake_case key, with profile nested as
 * UserProfile.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are held as strings; profile defaults to an empty UserProfile, not null.
 */
data class UserDetails(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("profile")
    var profile: UserProfile? = UserProfile(),
    @SerializedName("location_name")
    var locationName: String? = null,
    @SerializedName("location_required")
    var locationRequired: Boolean? = null,
    @SerializedName("profile_location_id")
    var profileLocationId: Int? = null
)
