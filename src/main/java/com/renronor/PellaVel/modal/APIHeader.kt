/*
 * Gson fills Accept from JSON key "data" and Authorization from "password".
 */
package com.renronor.PellaVel.modal

import com.google.gson.annotations.SerializedName

data class APIHeader(
    @SerializedName("data")
    var Accept: String,
    @SerializedName("password")
    var Authorization: String
)
