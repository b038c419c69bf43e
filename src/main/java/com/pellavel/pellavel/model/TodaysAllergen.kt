/*
 * Groups today's temperature and pollen list; both default to empty instances, not null.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TodaysAllergen(

    @SerializedName("temperature")
    var temperature: Temperature? = Temperature(),
    @SerializedName("pollens")
    var pollens: ArrayList<Pollens> = arrayListOf()

)
