/*
 * Non-null user contact details plus mutable isEmail and type values, Java-serializable.
 */
package com.renronor.PellaVel.modal

import java.io.Serializable

data class UserInfo(
    val mobile_number: String,
    val country_code: String,
    val email: String,
    val name: String,
    var isEmail: Boolean
    ,
    var type: String
) : Serializable {

}
