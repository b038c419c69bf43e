package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * The dosage accuracy line of a medication. Colors arrive as raw strings; absent keys stay null.
 */
data class IntakeAccuracy(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null
)
