package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

/**
 * isSelected has no SerializedName, so it is local selection state that stays false unless the
 * JSON has an "isSelected" key. isAdded reads "is_added" and stays false when absent or null.
 */
data class Symptoms(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("symptom_name")
    var symptomName: String = "",
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("created_by")
    var createdBy: String? = null,
    @SerializedName("selected_icon")
    var selectedIcon: String? = null,
    var isSelected: Boolean = false,
    @SerializedName("is_added")
    var isAdded: Boolean = false
)
