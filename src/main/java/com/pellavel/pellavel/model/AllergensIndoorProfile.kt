/*
 * Gson reads an allergen profile entry from JSON into nullable properties; unlike the indoor
 * model, is_selected arrives as an Int.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class AllergensIndoorProfile(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("allergen_name") var allergenName: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("selected_icon") var selectedIcon: String? = null,
    @SerializedName("is_selected") var isSelected: Int? = null
)
