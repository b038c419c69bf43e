/*
 * Gson-mapped score reply with status, tips, circle color and a score kept as a string; tips
 * defaults to empty.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class PellaVelScoreResponse(

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("tips")
	var tips: List<String> = arrayListOf(),

	@field:SerializedName("circle_color")
	var circleColor: String? = null,

	@field:SerializedName("score")
	var score: String? = null
)
