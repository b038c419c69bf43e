package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Coordinates arrive as strings, so callers parse them. isDefault is 1 for the default location.
 */
data class Locations(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("is_default")
    var isDefault: Int? = null
)
