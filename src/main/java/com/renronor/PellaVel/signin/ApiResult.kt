/*
 * Wraps one repository call's outcome as a success value, a server error response, or a caught
 * exception.
 */
package com.renronor.PellaVel.signin

import com.renronor.PellaVel.network.ErrorResponse

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val errorResponse: ErrorResponse) : ApiResult<Nothing>()
    data class Exception(val exception: java.lang.Exception) : ApiResult<Nothing>()
}
