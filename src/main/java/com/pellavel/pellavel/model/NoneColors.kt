package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * The colors of one group of calendar dates. Absent keys stay null, and callers fall back to
 * white and black.
 */
data class NoneColors(
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null
)
