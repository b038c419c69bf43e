/*
 * Gson maps a symptom-log response onto this class: lists of symptoms, severities, and outdoor and
 * indoor allergens, plus icon colours, location id, date, notes, name, address and a log count.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor; keys missing from
 * the JSON keep these defaults, meaning empty lists and a new CustomIconColors rather than null.
 */
data class SymptomsListResponse(

        @field:SerializedName("custom_icon_colors")
        var customIconColors: CustomIconColors? = CustomIconColors(),
        @field:SerializedName("symptoms")
        var symptoms: ArrayList<Symptoms> = arrayListOf(),
        @field:SerializedName("severities")
        var severities: ArrayList<Severities> = arrayListOf(),
        @field:SerializedName("allergens_general")
        var allergensGeneral: ArrayList<AllergensGeneralOutdoor> = arrayListOf(),
        @field:SerializedName("allergens_indoor")
        var allergensIndoor: ArrayList<AllergensGeneralIndoor> = arrayListOf(),
        @field:SerializedName("location_id")
        var locationId: Int? = null,
        @field:SerializedName("date")
        var date: String? = null,
        @field:SerializedName("notes")
        var notes: String? = null,
        @field:SerializedName("name")
        var name: String? = null,
        @field:SerializedName("address")
        var address: String? = null,
        @field:SerializedName("logs_count")
        var logsCount: Int? = null
)
