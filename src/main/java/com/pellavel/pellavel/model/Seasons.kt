/*
 * Holds one season as Gson reads it: an id, a name and two icon strings.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * isSelected maps to a camelCase key, unlike its snake_case neighbours, and stays null when
 * absent.
 */
data class Seasons(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("season_name")
    var seasonName: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("selected_icon")
    var selectedIcon: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean? = null,
)
