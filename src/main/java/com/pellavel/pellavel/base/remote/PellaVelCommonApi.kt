/*
 * Declares the app's Retrofit endpoints and builds the service that implements them. Each endpoint
 * takes its path per call through @Url, sends Authorization as a header, and returns
 * Response<CommonResult>, the shape PellaVelApiRequest.apiRequest accepts. The companion's invoke
 * combines three parts: an OkHttp client with 120-second timeouts, a Gson converter that reads
 * only @Expose fields, and the base URL from NativeUtils.appDomainURL.
 */
package com.pellavel.pellavel.base.remote

import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit

interface PellaVelCommonApi {

    /**
     * A relative urlPath is resolved against the base URL, while an absolute URL replaces it.
     */
    @GET
    suspend fun commonGet(
            @Url urlPath: String?,
            @Header("Authorization") authHeader: String,
            @Header("Accept-Language") language: String
    ): Response<CommonResult>

    /**
     * The whole payload goes as one form field named data, so callers must encode it into a single
     * string first.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST
    suspend fun commonPost(
            @Url urlPath: String?,
            @Field("data") data: String,
            @Header("Authorization") authHeader: String,
            @Header("Accept-Language") language: String
    ): Response<CommonResult>

    /**
     * Sends the file part with an app_type text part; unlike the other endpoints, no
     * Accept-Language header is sent.
     */
    @Multipart
    @POST
    suspend fun uploadFile(
            @Url urlPath: String,
            @Header("Authorization") authHeader: String,
            @Part image: MultipartBody.Part,
            @Part("app_type") deviceType: RequestBody
    ): Response<CommonResult>

    companion object {

        operator fun invoke(
        ): PellaVelCommonApi {

            // Each call builds a new client and Retrofit instance. A null client or null
            // appDomainURL throws NullPointerException here, and Retrofit rejects a base URL that
            // does not end in a slash.
            return Retrofit.Builder()
                    .client(getClient()!!)
                    .addConverterFactory(GsonConverterFactory.create(getGson()!!))
                    .baseUrl(NativeUtils.appDomainURL!!)
                    .build()
                    .create(PellaVelCommonApi::class.java)
        }

        // Lenient parsing accepts slightly malformed JSON, and fields lacking @Expose are neither
        // read nor written.
        private fun getGson(): Gson? {
            return GsonBuilder()
                    .setLenient()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
        }

        private fun getClient():
                OkHttpClient? {
            try {

                return OkHttpClient.Builder()
                        .connectTimeout(
                                120,
                                TimeUnit.SECONDS
                        )
                        .readTimeout(
                                120,
                                TimeUnit.SECONDS
                        )
                        .writeTimeout(
                                120,
                                TimeUnit.SECONDS
                        )
                        .build()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached only after one of the caught exceptions has printed its stack trace;
            // invoke's !! then throws.
            return null
        }

        // Unlike getGson, keeps fields without @Expose and leaves characters such as < and =
        // unescaped; invoke does not use it.
        fun getGsonConverter(): GsonConverterFactory {
            val gsonBuilder = GsonBuilder()
                    .setLenient()
                    .disableHtmlEscaping()
                    .create()
            return GsonConverterFactory.create(gsonBuilder)!!
        }
    }

}
