package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * One row of a location's log list: a date header when date is non-empty, otherwise a log entry.
 * Every field is nullable and defaults to null.
 */
data class Logs(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("location_name")
    var locationName: String? = null,
    @SerializedName("severity_name")
    var severityName: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null,
    @SerializedName("text_color_code")
    var textColorCode: String? = null
)
