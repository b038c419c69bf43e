package com.renronor.PellaVel.network

import com.pellavel.pellavel.utils.NativeUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit client for the Compose side, on the app's API base URL.
 */
object RetrofitClientInstance {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(NativeUtils.appDomainURL!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val apiService: ApiService by lazy { retrofit.create(ApiService::class.java) }
}
