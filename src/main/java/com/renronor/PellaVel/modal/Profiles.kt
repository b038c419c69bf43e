/*
 * Describes one profile as Gson maps it from JSON, with SerializedName binding each property to
 * its JSON key, so Kotlin names such as profileName differ from keys like profile_name. It carries
 * display text, season and allergen lists with a selected value for each, age and blood type, and
 * keeps is_default as a nullable Int.
 */
package com.renronor.PellaVel.modal

import com.google.gson.annotations.SerializedName

/**
 * Only id and isSelected lack defaults, so each direct construction must supply both; every other
 * field starts null or as an empty list.
 */
data class Profiles(
    @SerializedName("id") var id: Int,
    @SerializedName("profile_name") var profileName: String? = null,
    @SerializedName("profile_image") var profileImage: String? = null,
    @SerializedName("color_code") var colorCode: String? = null,
    @SerializedName("font_code") var fontCode: String? = null,
    @SerializedName("is_default") var isDefault: Int? = null,
    @SerializedName("short_name") var shortName: String? = null,
    @SerializedName("seasons") var seasons: List<Seasons> = ArrayList(),
    @SerializedName("allergens_general") var allergensGeneral: List<AllergensGeneral> = ArrayList(),
    @SerializedName("allergens_indoor") var allergensIndoor: List<AllergensIndoor> = ArrayList(),
    @SerializedName("selected_season") var selectedSeason: String? = null,
    @SerializedName("selected_general") var selectedGeneral: String? = null,
    @SerializedName("selected_indoor") var selectedIndoor: String? = null,
    @SerializedName("age") var age: Int? = null,
    @SerializedName("blood_type") var blood_type: String? = null,
    @SerializedName("isSelected") var isSelected: Boolean
)
