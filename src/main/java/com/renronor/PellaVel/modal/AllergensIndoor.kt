/*
 * Allergen record with the same fields and JSON keys as AllergensGeneral; all default to null, and
 * selection is kept as an Int (is_selected) and a Boolean (isSelected).
 */
package com.renronor.PellaVel.modal

import com.google.gson.annotations.SerializedName

data class AllergensIndoor(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("allergen_name") var allergenName: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("selected_icon") var selectedIcon: String? = null,
    @SerializedName("is_selected") var isSelected: Int? = null,
    @SerializedName("isSelected") var isSelectedItem: Boolean? = null,
    @SerializedName("is_added") var isAdded: Boolean? = null
)
