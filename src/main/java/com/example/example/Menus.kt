/*
 * One entry of the dashboard menus array, bound by Gson; missing keys leave fields null.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class Menus(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("icon")
	var icon: String? = null
)
