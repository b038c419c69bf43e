/*
 * Gson maps a JSON object onto these properties by their SerializedName keys, nesting Severity,
 * Allergens, Logs and LogBanner objects beside plain string lists.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; keys missing from the
 * JSON then leave the lists empty and severity and logBanner as fresh instances.
 */
data class DiaryLogDetailsResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("severity")
    var severity: Severity? = Severity(),
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("season")
    var season: String? = null,
    @SerializedName("symptoms")
    var symptoms: ArrayList<String> = ArrayList(),
    @SerializedName("allergens")
    var allergens: ArrayList<Allergens> = ArrayList(),
    @SerializedName("frequent_symptoms")
    var frequentSymptoms: ArrayList<String> = ArrayList(),
    @SerializedName("logs")
    var logs: ArrayList<Logs> = ArrayList(),
    @SerializedName("log_banner")
    var logBanner: LogBanner? = LogBanner(),
)
