/*
 * Payload passed to the login and fetch calls; Gson writes its single field under the key "data".
 */
package com.renronor.PellaVel.signin

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("data") var data: String
)
