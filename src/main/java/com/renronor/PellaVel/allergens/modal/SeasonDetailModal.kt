/*
 * Gathers the seasons, allergen, symptom and icon-colour sections of one Gson-parsed JSON response
 * into one object, one field per top-level key.
 */
package com.renronor.PellaVel.allergens.modal

import com.renronor.PellaVel.modal.AllergensGeneral
import com.renronor.PellaVel.modal.AllergensIndoor
import com.renronor.PellaVel.modal.CustomIconColors
import com.renronor.PellaVel.modal.Seasons
import com.renronor.PellaVel.modal.Symptoms
import com.google.gson.annotations.SerializedName

/**
 * Each list starts empty and customIconColors starts as a new CustomIconColors, so absent keys
 * keep usable values.
 */
data class SeasonDetailModal(

    @SerializedName("seasons") var seasons: ArrayList<Seasons> = arrayListOf(),
    @SerializedName("allergens_general") var allergensGeneral: ArrayList<AllergensGeneral> = arrayListOf(),
    @SerializedName("allergens_indoor") var allergensIndoor: ArrayList<AllergensIndoor> = arrayListOf(),
    @SerializedName("symptoms") var symptoms: ArrayList<Symptoms> = arrayListOf(),

    @SerializedName("custom_icon_colors") var customIconColors: CustomIconColors? = CustomIconColors()

)
