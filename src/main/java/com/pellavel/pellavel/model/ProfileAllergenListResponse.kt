/*
 * Gson-parsed response holding a list of Profiles entries and an optional skip_proceed_button
 * flag.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class ProfileAllergenListResponse(

	@field:SerializedName("profiles")
	var profiles: ArrayList<Profiles> = arrayListOf(),

	@field:SerializedName("skip_proceed_button")
	var skipProceedButton: Boolean? = null
)
