/*
 * Holds one profile as Gson parses it from JSON, mapping each field to its snake_case key through
 * @SerializedName. Because every parameter has a default, Kotlin gives the class a no-arg
 * constructor, so keys missing from the JSON leave scalars null and the three lists empty.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class Profiles(

    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("profile_name")
    var profileName: String? = null,
    @SerializedName("profile_image")
    var profileImage: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null,
    @SerializedName("font_code")
    var fontCode: String? = null,
    @SerializedName("is_default")
    var isDefault: Int? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @SerializedName("seasons")
    var seasons: ArrayList<SeasonsProfile> = arrayListOf(),
    @SerializedName("allergens_general")
    var allergensGeneral: ArrayList<AllergensGeneralProfile> = arrayListOf(),
    @SerializedName("allergens_indoor")
    var allergensIndoor: ArrayList<AllergensIndoorProfile> = arrayListOf(),
    var isUpdatedAllergen:Boolean? = null
    )
