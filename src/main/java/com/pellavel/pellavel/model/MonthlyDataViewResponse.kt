/*
 * Holds a reply that Gson maps from JSON, where date strings are split into four lists by
 * completion state (none, completed, partially completed, not completed). Each list is paired with
 * a NoneColors value for the same state, plus one plain list of dates.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * All four color fields reuse the NoneColors type. Every parameter has a default, so keys absent
 * from the JSON leave empty lists and fresh NoneColors objects.
 */
data class MonthlyDataViewResponse(
    @SerializedName("none_dates")
    var noneDates: ArrayList<String> = arrayListOf(),
    @SerializedName("completed_dates")
    var completedDates: ArrayList<String> = arrayListOf(),
    @SerializedName("partial_completed_dates")
    var partialCompletedDates: ArrayList<String> = arrayListOf(),
    @SerializedName("not_completed_dates")
    var notCompletedDates: ArrayList<String> = arrayListOf(),
    @SerializedName("none_colors")
    var noneColors: NoneColors? = NoneColors(),
    @SerializedName("completed_colors")
    var completedColors: NoneColors? = NoneColors(),
    @SerializedName("partial_completed_colors")
    var partialCompletedColors: NoneColors? = NoneColors(),
    @SerializedName("not_completed_colors")
    var notCompletedColors: NoneColors? = NoneColors(),
    @SerializedName("dates")
    var dates: ArrayList<String> = arrayListOf()
)
