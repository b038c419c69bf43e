/*
 * Holds the delete-account section that Gson reads from the decrypted profile JSON.
 */
package com.renronor.PellaVel.profileDetail

import com.google.gson.annotations.SerializedName

data class DeleteAccount(
    @SerializedName("types")
    var types: List<String>,
    @SerializedName("description")
    var description: String,
)
