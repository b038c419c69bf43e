/*
 * Gson-mapped pair of allergen name and icon string, both nullable.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Allergens(

	@field:SerializedName("allergen_name")
	var allergenName: String? = null,

	@field:SerializedName("icon")
	var icon: String? = null
)
