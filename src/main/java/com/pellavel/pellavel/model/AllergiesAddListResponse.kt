package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * The choices offered when adding allergies. Missing keys keep empty lists and a fresh
 * CustomIconColors, but an explicit JSON null still overwrites them.
 */
data class AllergiesAddListResponse(
    @SerializedName("seasons")
    var seasons: ArrayList<Seasons> = arrayListOf(),
    @SerializedName("allergens_general")
    var allergensGeneral: ArrayList<AllergensGeneral> = arrayListOf(),
    @SerializedName("allergens_indoor")
    var allergensIndoor: ArrayList<AllergensIndoor> = arrayListOf(),
    @SerializedName("custom_icon_colors")
    var customIconColors: CustomIconColors? = CustomIconColors()
)
