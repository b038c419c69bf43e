package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * A missing "locations" key leaves an empty list.
 */
data class LocationListResponse(
    @SerializedName("locations")
    var locations: ArrayList<Locations> = arrayListOf()
)
