/*
 * Gson maps the icon, selected_icon and color_code keys here; fields stay null when absent.
 */
package com.renronor.PellaVel.modal

import com.google.gson.annotations.SerializedName

data class CustomIconColors(
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("selected_icon") var selectedIcon: String? = null,
    @SerializedName("color_code") var colorCode: String? = null
)
