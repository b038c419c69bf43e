/*
 * Gson fills these season fields from JSON; any absent key leaves its property null.
 */
package com.renronor.PellaVel.modal

import com.google.gson.annotations.SerializedName

/**
 * is_selected (Int) and isSelected (Boolean) are separate JSON keys, read independently.
 */
data class Seasons(
    @field:SerializedName("id") var id: Int? = null,
    @field:SerializedName("season_name") var seasonName: String? = null,
    @field:SerializedName("icon") var icon: String? = null,
    @field:SerializedName("selected_icon") var selectedIcon: String? = null,
    @field:SerializedName("is_selected") var isSelected: Int? = null,
    @field:SerializedName("isSelected") var isSelectedItem: Boolean? = null)
