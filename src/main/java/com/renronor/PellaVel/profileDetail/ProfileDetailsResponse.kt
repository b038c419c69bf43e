/*
 * Top-level shape of the decrypted profile details JSON that ProfileDetailsModel parses with Gson;
 * each property is bound to its snake_case key by SerializedName.
 */
package com.renronor.PellaVel.profileDetail

import com.google.gson.annotations.SerializedName

data class ProfileDetailsResponse(
    @SerializedName("profiles")
    var profiles: List<Profiles>,
    @SerializedName("notifications")
    var notifications: List<Notifications>,
    @SerializedName("temperature_unit")
    var temperatureUnit: String,
    @SerializedName("delete_account")
    var deleteAccount: DeleteAccount,
    @SerializedName("links")
    var links: List<Links>
)
