/*
 * Declares the Retrofit calls. @Url on each POST replaces the base URL, so callers pass the full
 * endpoint. The Authorization header is sent exactly as given, including any prefix. Each response
 * is wrapped in Response, so the status and error body stay available to the caller.
 */
package com.renronor.PellaVel.network

import com.renronor.PellaVel.signin.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The Compose side's calls: the encrypted payload goes as JSON {"data": ...} to the full URL given.
 */
interface ApiService {

    @POST
    suspend fun login(@Url url: String, @Body user: User): Response<LoginResponse>

    @POST
    suspend fun fetchInformation(
        @Header("Authorization") token: String,
        @Url url: String,
        @Body user: User
    ): Response<LoginResponse>

    /**
     * Sends the image as a file part and device_type as a separate form part.
     */
    @Multipart
    @POST
    suspend fun uploadImage(
        @Header("Authorization") token: String,
        @Url url: String,
        @Part image: MultipartBody.Part,
        @Part("device_type") deviceType: RequestBody
    ): Response<UploadImageResponse>
}
