/*
 * Gson-mapped allergen entry with id, name, icons, color code and an is_added flag, all nullable.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * isSelected has no SerializedName and, unlike the nullable fields, defaults to false.
 */
data class AllergensGeneral(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("allergen_name")
	var allergenName: String? = null,

	@field:SerializedName("icon")
	var icon: String? = null,

	@field:SerializedName("created_by")
	var createdBy: String? = null,

	@field:SerializedName("selected_icon")
	var selectedIcon: String? = null,

	@field:SerializedName("is_added")
	var isAdded:Boolean? = null,

	@field:SerializedName("color_code")
	var colorCode: String? = null,

	var isSelected: Boolean = false
)
