/*
 * Holds one allergen entry read by Gson, using the same JSON keys and property types as
 * AllergensGeneralIndoor.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable, null-defaulted properties let any missing key simply stay null.
 */
data class AllergensGeneralOutdoor(

	@SerializedName("id")
	var id: Int? = null,

	@SerializedName("allergen_name")
	var allergenName: String? = null,

	@SerializedName("icon")
	var icon: String? = null,

	@SerializedName("created_by")
	var createdBy: String? = null,

	@SerializedName("selected_icon")
	var selectedIcon: String? = null,

	@SerializedName("is_added")
	var isAdded: Boolean? = null,

	@SerializedName("color_code")
	var colorCode: String? = null,

	@SerializedName("is_selected")
	var isSelected: Boolean? = null
)
