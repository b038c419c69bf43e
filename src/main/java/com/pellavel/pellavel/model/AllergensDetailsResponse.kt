/*
 * Gson-mapped allergen detail reply joining one Allergen with lists of Seasons and Banners;
 * constructor defaults give an empty Allergen and empty lists.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AllergensDetailsResponse(

	@field:SerializedName("allergen")
	var allergen: Allergen? = Allergen(),

	@field:SerializedName("seasons")
	var seasons: ArrayList<Seasons> = arrayListOf(),

	@field:SerializedName("banners")
	var banners: ArrayList<Banners> = arrayListOf()
)
