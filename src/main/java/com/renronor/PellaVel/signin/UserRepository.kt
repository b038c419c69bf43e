/*
 * Wraps the Retrofit service's login, fetch and image-upload calls and turns each Response into an
 * ApiResult through safeApiCall. safeApiCall uses parseErrorResponse to read failed bodies as
 * ErrorResponse JSON.
 */
package com.renronor.PellaVel.signin

import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.network.RetrofitClientInstance
import com.renronor.PellaVel.network.UploadImageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.renronor.PellaVel.network.ErrorResponse
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every request goes through safeApiCall, so callers get an ApiResult unless their coroutine is
 * cancelled. Token and url pass
 * to apiService as given.
 */
object UserRepository {

    /**
     * Read once from RetrofitClientInstance, when this object is first used.
     */
    val apiService = RetrofitClientInstance.apiService

    suspend fun doLogin(url: String , user: User): ApiResult<LoginResponse> {
        return safeApiCall { apiService.login(url,user) }
    }

    suspend fun fetchInformation( token: String, url: String, user: User): ApiResult<LoginResponse> {
        return safeApiCall { apiService.fetchInformation(token, url, user) }
    }

    suspend fun uploadImage(
        token: String, url: String, image: MultipartBody.Part, deviceType: RequestBody
    ): ApiResult<UploadImageResponse> {
        return safeApiCall {
            apiService.uploadImage(
                token,
                url, image, deviceType
            )
        }
    }
}

/**
 * A 2xx response with a body becomes Success, and a 2xx response with a null body becomes
 * ErrorResponse(true, -1, "Empty response body"). A non-2xx response or an HttpException has its
 * error body parsed into an Error. Any other exception becomes ApiResult.Exception.
 */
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
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Exception(e)
    }
}
/**
 * A null body gives "Unknown error", and JSON that Gson cannot read gives "Error parsing
 * response".
 */
fun parseErrorResponse(errorBody: String?): ErrorResponse {
    return try {
        errorBody?.let { Gson().fromJson(it, ErrorResponse::class.java) }
            ?: ErrorResponse(true, -1, "Unknown error")
    } catch (e: Exception) {
        ErrorResponse(true, -1, "Error parsing response")
    }
}
