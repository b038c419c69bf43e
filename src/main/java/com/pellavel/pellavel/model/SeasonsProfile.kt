package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Like AllergensGeneralProfile, is_selected is read as an Int (1 selected, 0 not), not a Boolean.
 */
data class SeasonsProfile(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("season_name")
    var seasonName: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("selected_icon")
    var selectedIcon: String? = null,
    @SerializedName("is_selected")
    var isSelected: Int? = null
)
