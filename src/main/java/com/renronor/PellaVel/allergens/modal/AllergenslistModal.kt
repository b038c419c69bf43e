/*
 * Wraps the JSON "allergies" array as a list of AllergenInfoModal entries.
 */
package com.renronor.PellaVel.allergens.modal

import com.google.gson.annotations.SerializedName

data class AllergenslistModal(

    @SerializedName("allergies") var allergies: ArrayList<AllergenInfoModal> = arrayListOf()

)
