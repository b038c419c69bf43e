/*
 * Carries a user's name, coordinates, address, location settings and profile as read from
 * snake_case JSON; latitude and longitude stay strings, so callers must parse them before any
 * arithmetic.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class UserDetails (
    @SerializedName("name")
    var name:String? = null,
    @SerializedName("latitude")
    var latitude:String? = null,
    @SerializedName("longitude")
    var longitude:String? = null,
    @SerializedName("address")
    var address:String? = null,
    @SerializedName("profile")
    var profile:Profile? = Profile(),
    @SerializedName("location_name")
    var locationName:String? = null,
    @SerializedName("location_required")
    var locationRequired:Boolean? = null,
    @SerializedName("profile_location_id")
    var profileLocationId:Int? = null
)
