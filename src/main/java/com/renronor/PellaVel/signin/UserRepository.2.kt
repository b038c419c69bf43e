package com.renronor.PellaVel.signin

import com.renronor.PellaVel.network.ErrorResponse
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ApiResult<T> {
    return try {
        val response = call()
        if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it)
            } ?: ApiResult.Error(ErrorResponse(true, -1, "Empty response body"))
        } else {
            val errorBody = response.errorBody()?.string()
            val errorResponse = parseErrorResponse(errorBody)
            ApiResult.Error(errorResponse)
        }
    } catch (e: HttpException) {
        val errorBody = e.response()?.errorBody()?.string()
        val errorResponse = parseErrorResponse(errorBody)
        ApiResult.Error(errorResponse)
    } catch (e: Exception) {
        ApiResult.Exception(e)
    }
}
fun parseErrorResponse(errorBody: String?): ErrorResponse {
    return try {
        errorBody?.let { Gson().fromJson(it, ErrorResponse::class.java) }
            ?: ErrorResponse(true, -1, "Unknown error")
    } catch (e: Exception) {
        ErrorResponse(true, -1, "Error parsing response")
    }
}
