/*
 * Maps one allergen entry of a Gson-parsed JSON payload onto a Kotlin object, matching the
 * snake_case keys.
 */
package com.renronor.PellaVel.allergens.modal

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null.
 */
data class AllergenInfoModal(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("allergen_name") var allergenName: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("selected_icon") var selectedIcon: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("allergen_type") var allergenType: String? = null,
    @SerializedName("color_code") var colorCode: String? = null

)
