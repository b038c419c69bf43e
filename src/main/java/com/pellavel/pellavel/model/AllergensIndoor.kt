/*
 * Gson fills this allergen record from snake_case JSON keys; each property is nullable and stays
 * null when its key is missing.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * Only isSelected lacks a JSON name and defaults to false.
 */
data class AllergensIndoor(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("allergen_name") var allergenName: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("selected_icon") var selectedIcon: String? = null,
    @SerializedName("is_added") var isAdded: Boolean? = null,
    @SerializedName("color_code") var colorCode: String? = null,
    var isSelected:Boolean = false
)
