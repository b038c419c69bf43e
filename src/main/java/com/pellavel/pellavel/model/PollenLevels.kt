/*
 * Gson maps pollen level data into title strings, week, month and year sections that all use the
 * Year type, and an optional week count.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class PollenLevels (
    @SerializedName("titles")
    var titles: ArrayList<String> = ArrayList(),
    @SerializedName("week")
    var week: Year? = Year(),
    @SerializedName("month")
    var month: Year? = Year(),
    @SerializedName("year")
    var year: Year? = Year(),
    @SerializedName("no_of_weeks")
    var noOfWeeks: Int? = null
)
