/*
 * Gson maps one allergy record from snake_case JSON keys onto nullable properties, each left null
 * when its key is absent.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the two indoor models, this record carries no selection flag.
 */
data class Allergies(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("allergen_name") var allergenName: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("selected_icon") var selectedIcon: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("allergen_type") var allergenType: String? = null,
    @SerializedName("color_code") var colorCode: String? = null
)
