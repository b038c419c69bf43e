package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * desc may carry HTML; absent keys leave fields null.
 */
data class LogBanner(
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null
)
