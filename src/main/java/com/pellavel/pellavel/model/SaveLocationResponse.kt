/*
 * Holds the location_id and message that Gson reads from a reply, filling message from either a
 * message or a msg key.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class SaveLocationResponse(
    @SerializedName("location_id") var locationId : Int? = null,
    @SerializedName(value = "message", alternate = ["msg"]) var message : String? = null
)
