/*
 * Gson fills an icon, its selected-state icon and a colour code, each null if absent.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class CustomIconColors(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("selected_icon")
    var selectedIcon: String? = null,
    @SerializedName("color_code")
    var colorCode: String? = null
)
