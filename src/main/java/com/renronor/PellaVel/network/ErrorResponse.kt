package com.renronor.PellaVel.network

/**
 * An error answer: data is the encrypted {"message": ...}.
 */
data class ErrorResponse(
    val error: Boolean,
    val statusCode: Int,
    val data: String
)
