/*
 * One entry of the profile response's links list; Gson fills each field by its key.
 */
package com.renronor.PellaVel.profileDetail

import com.google.gson.annotations.SerializedName

data class Links(
    @SerializedName("icon")
    var icon: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("url")
    var url: String
)
