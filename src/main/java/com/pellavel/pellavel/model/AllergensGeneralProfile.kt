/*
 * Holds a shorter allergen entry read by Gson, without created_by, is_added or color_code.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Here is_selected is read as an Int, not a Boolean.
 */
data class AllergensGeneralProfile(

	@SerializedName("id")
	var id: Int? = null,

	@SerializedName("allergen_name")
	var allergenName: String? = null,

	@SerializedName("icon")
	var icon: String? = null,

	@SerializedName("selected_icon")
	var selectedIcon: String? = null,

	@SerializedName("is_selected")
	var isSelected: Int? = null
)
