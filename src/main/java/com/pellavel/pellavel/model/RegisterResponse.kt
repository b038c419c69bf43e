/*
 * Holds the user and profile_id strings that Gson reads from a reply.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("user")
    var user: String? = null,
    @SerializedName("profile_id")
    var profileId: String? = null
)
