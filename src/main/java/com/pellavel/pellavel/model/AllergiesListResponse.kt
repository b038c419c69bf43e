/*
 * Holds the allergies list; a missing "allergies" key leaves it empty.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class AllergiesListResponse(
    @SerializedName("allergies")
    var allergies: ArrayList<Allergies> = arrayListOf()
)
