/*
 * Gson-mapped reply carrying a message and a list of Profiles, whose constructor default is an
 * empty list.
 */
package com.pellavel.pellavel.model

import com.renronor.PellaVel.profileDetail.Profiles
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AddProfileResponse(

	@field:SerializedName("msg")
	var msg: String? = null,

	@field:SerializedName("profiles")
	var profiles: ArrayList<Profiles> = arrayListOf()
)
