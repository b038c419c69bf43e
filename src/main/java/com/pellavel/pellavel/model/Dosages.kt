/*
 * Carries one medication dose decoded from JSON by Gson, keyed by snake_case names.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so any key missing from the JSON stays null.
 */
data class Dosages(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("medication_name")
    var medicationName: String? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("dosage_id")
    var dosageId: Int? = null,
    @SerializedName("medication_type")
    var medicationType: String? = null,
    @SerializedName("is_taken")
    var isTaken: Boolean? = null  // Tracks whether the dose has been taken
)
