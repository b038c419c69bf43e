/*
 * Gson-parsed switch reply carrying a msg string and an optional ProfileLists under the list key.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class ProfileSwitchResponse(

	@field:SerializedName("msg")
	var msg: String? = null,

	@field:SerializedName("list")
	var list: ProfileLists?
)
