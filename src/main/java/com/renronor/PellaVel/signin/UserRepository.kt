package com.renronor.PellaVel.signin

import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.network.RetrofitClientInstance
import com.renronor.PellaVel.network.UploadImageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every request goes through safeApiCall, so callers always get an ApiResult. Token and url pass
 * to apiService as given.
 */
object UserRepository {

    /**
     * Read once when the object initializes; every call shares it.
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
