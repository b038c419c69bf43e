/*
 * One notification option; isSelected is read as an Int from the JSON key is_selected.
 */
package com.renronor.PellaVel.profileDetail

import com.google.gson.annotations.SerializedName

data class Notifications(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("is_selected")
    var isSelected: Int
)
