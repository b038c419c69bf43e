package com.renronor.PellaVel.network

/**
 * The server's answer: data is the encrypted JSON payload.
 */
data class LoginResponse(
    var data: String = "",
    var error: Boolean? = null,
    var statusCode: String? = null
)
