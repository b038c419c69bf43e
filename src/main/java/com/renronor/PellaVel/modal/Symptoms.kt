/*
 * Gson maps a symptom's JSON keys onto nullable properties; missing keys stay null.
 */
package com.renronor.PellaVel.modal

import com.google.gson.annotations.SerializedName

data class Symptoms(
    @field:SerializedName("id") var id: Int? = null,
    @field:SerializedName("symptom_name") var symptomName: String? = null,
    @field:SerializedName("icon") var icon: String? = null,
    @field:SerializedName("created_by") var createdBy: String? = null,
    @field:SerializedName("selected_icon") var selectedIcon: String? = null)
