/*
 * Gson reads one JSON object into these nullable fields by their SerializedName keys.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * isTaken is a nullable Boolean, so a missing is_taken key leaves it null rather than false.
 */
data class DosageReminder(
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
    var isTaken: Boolean? = null,
)
