/*
 * Gson fills this flat record from one JSON object, pairing location and severity ids with their
 * names, an icon and two colour-code strings.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so absent JSON keys stay null.
 */
data class DiaryLogs(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("location_id")
    var locationId: Int? = null,
    @SerializedName("severity_id")
    var severityId: Int? = null,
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
    var textColorCode: String? = null,
)
