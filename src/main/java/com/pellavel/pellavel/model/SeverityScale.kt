package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * One step of the pollen severity scale. The scale stays a raw string, as levels do elsewhere.
 */
data class SeverityScale(
    @SerializedName("scale")
    var scale: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null
)
