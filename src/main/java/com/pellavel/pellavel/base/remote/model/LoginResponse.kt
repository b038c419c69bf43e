/*
 * Holds the fields read from a login response. Gson maps all five fields because each is marked
 * @Expose, and the two private ones are read through plain getters.
 */
package com.pellavel.pellavel.base.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResponse {
    @Expose
    @SerializedName("messages")
    var message: String? = null
        get() {
            // Replaces a null message with an empty string and stores it, so reads never return
            // null.
            if (field == null) {
                field = ""
            }
            return field
        }

    @Expose
    @SerializedName("token")
    var token: String? = null


    @Expose
    @SerializedName("url")
    var url: String? = null


    @Expose
    @SerializedName("company_logo_url")
    private var company_logo: String? = null

    @Expose
    @SerializedName("logout")
    private var isLogout: Boolean = false
    fun getLogoutStatus(): Boolean {
        return isLogout
    }

    fun getCompanyLogo(): String? {
        return company_logo
    }


}
