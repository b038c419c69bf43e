/*
 * Allergen record parsed by Gson, with every field nullable and defaulting to null; selection
 * comes both as an Int under is_selected and a Boolean under isSelected.
 */
package com.renronor.PellaVel.modal

import com.google.gson.annotations.SerializedName

data class AllergensGeneral(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("allergen_name") var allergenName: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("selected_icon") var selectedIcon: String? = null,
    @SerializedName("is_selected") var isSelected: Int? = null,
    @SerializedName("isSelected") var isSelectedItem: Boolean? = null,
    @SerializedName("is_added") var isAdded: Boolean? = null
)
