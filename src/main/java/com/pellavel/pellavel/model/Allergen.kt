/*
 * Gson-mapped allergen record of name, type and type id, all nullable strings defaulting to null.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Allergen(

	@field:SerializedName("allergen_name")
	var allergenName: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("type_id")
	var typeId: String? = null
)
