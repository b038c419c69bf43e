/*
 * Holds pollen readings bound by Gson, with both display colors kept as strings; any missing key
 * leaves its field null.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class Pollen(

	@field:SerializedName("pollen_count")
	var pollenCount: Int? = null,

	@field:SerializedName("pollen_status")
	var pollenStatus: String? = null,

	@field:SerializedName("pollen_dominant")
	var pollenDominant: String? = null,

	@field:SerializedName("text_color")
	var textColor: String? = null,

	@field:SerializedName("background_color")
	var backgroundColor: String? = null
)
