/*
 * Gson model grouping an allergen with seasons and banners; missing keys leave an empty Allergen
 * and empty lists by default.
 */
package com.example.example

import com.renronor.PellaVel.modal.Seasons
import com.google.gson.annotations.SerializedName

data class AllergenView (

    @SerializedName("allergen" ) var allergen : Allergen?      = Allergen(),
    @SerializedName("seasons"  ) var seasons  : ArrayList<Seasons> = arrayListOf(),
    @SerializedName("banners"  ) var banners  : ArrayList<Banners> = arrayListOf()

)
