/*
 * Runs the app's shared POST, GET and file-upload calls as cold Flows of
 * ResourceResult<CommonResult>. Each call logs its request, reads the bearer token and language
 * from PellaVelPreferenceManager, and passes the API call to the inherited apiRequest. It then
 * re-emits every result after logging it. Success results are decrypted with PellaVelCrypto only
 * for the log, and the emitted item is unchanged. Nothing runs until a caller collects, and each
 * new collection sends the request again.
 */
package com.pellavel.pellavel.base.repository

import android.content.Context

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.remote.PellaVelApiRequest
import com.pellavel.pellavel.base.remote.PellaVelCommonApi
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.renronor.PellaVel.utils.AppUtils

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

class BaseRepositoryImpl @Inject constructor(
    private val apiCall: PellaVelCommonApi
) : PellaVelApiRequest(),
    BaseRepositoryInterface {
    /**
     * Writes fixed device fields into the caller's JSONObject in place, so the object keeps them
     * after the call, and put replaces any existing key with the same name.
     */
    private fun addCommonDetail(jsonObject: JSONObject, context: Context) {
        jsonObject.put("device_id", AppUtils.getAndroidID(context))
        jsonObject.put("device_model", AppUtils.getDeviceModel())
        jsonObject.put("platform", "android")
        jsonObject.put("device_name", "Android")
        jsonObject.put("device_type", "Android")
        jsonObject.put("app_type", "Android")
        jsonObject.put("device_os", "20")
    }

    override fun callPost(
        urlPath: String?, jsonObject: JSONObject
    ): Flow<ResourceResult<CommonResult>> = flow {
        //Perform common task
        addCommonDetail(jsonObject, MainApplication.applicationContext())
        // Runs after addCommonDetail, so the logged JSON already includes the device fields.
        debugInformation(urlPath, jsonObject, "")
        // The token is read inside the flow block, so each collection uses the token stored at
        // that moment rather than the one present when callPost was called.
        val token =
            "Bearer " + PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")
        apiRequest {
            // The whole JSON string is AES-encrypted and sent as a single value, not as separate
            // fields.
            apiCall.commonPost(
                urlPath,
                PellaVelCrypto.aesEncrypt(jsonObject.toString()),
                token,
                PellaVelPreferenceManager.getString("app_language", "en")
            )
        }.collect {
            // The when block only writes logs; every item, whatever its kind, reaches the emit
            // below unchanged.
            when (it) {
                is ResourceResult.Success -> {
                    // A Success flagged as an error with no result throws here. The exception
                    // ends the flow for the collector.
                    if (it.data.error == true) {
                        NativeUtils.ErrorLog(
                            "Decrypted Error Message",
                            PellaVelCrypto.aesDecrypt(it.data.result!!)
                        )
                    } else {
                        NativeUtils.ErrorLog("Encrypted Response", it.data.result)
                        if (it.data.result != null) {
                            NativeUtils.ErrorLog(
                                "Decrypted Response",
                                PellaVelCrypto.aesDecrypt(it.data.result)
                            )
                        }
                    }
                }

                is ResourceResult.Error -> {
                    // The Error branch passes errorMessage to aesDecrypt, so this path expects
                    // error bodies to be encrypted text.
                    NativeUtils.ErrorLog("Error Response", it.responseCode.toString())
                    val errorResponse = PellaVelCrypto.aesDecrypt(it.errorMessage)
                    NativeUtils.ErrorLog("Error Response", errorResponse)
                }

                else -> {}
            }
            // Emitting inside collect forwards items in the order apiRequest produces them and
            // suspends until the downstream collector takes each one.
            emit(it)
        }
    }

    override fun callGet(
        urlPath: String?, jsonObject: JSONObject
    ): Flow<ResourceResult<CommonResult>> = flow {
        // The device fields are added and logged, but commonGet below receives only the path,
        // token and language.
        addCommonDetail(jsonObject, MainApplication.applicationContext())
        debugInformation(urlPath, jsonObject, "")
        val token =
            "Bearer " + PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")
        apiRequest {
            apiCall.commonGet(
                urlPath, token, PellaVelPreferenceManager.getString("app_language", "en")
            )
        }.collect {
            when (it) {
                is ResourceResult.Success -> {
                    // As in callPost, error == true with a null result throws at the !! and ends
                    // the flow for the collector.
                    if (it.data.error == true) {
                        NativeUtils.ErrorLog(
                            "Decrypted Error Message",
                            PellaVelCrypto.aesDecrypt(it.data.result!!)
                        )
                    } else {
                        NativeUtils.ErrorLog("Encrypted Response", it.data.result)
                        if (it.data.result != null) {
                            NativeUtils.ErrorLog(
                                "Decrypted Response",
                                PellaVelCrypto.aesDecrypt(it.data.result)
                            )
                        }
                    }
                }

                is ResourceResult.Error -> {
                }

                else -> {}
            }
            emit(it)
        }
    }


    /**
     * Unlike the other two calls, this one adds no device fields and logs an empty JSON object in
     * place of a body.
     */
    override fun uploadFile(
        urlPath: String?,
        file: MultipartBody.Part,
        deviceType: RequestBody
    ): Flow<ResourceResult<CommonResult>> = flow {
        //Perform common task
        debugInformation(urlPath, JSONObject(), "")
        val token =
            "Bearer " + PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")
        apiRequest {
            // A null urlPath throws here inside the flow, so the collector receives the exception
            // rather than the caller of uploadFile.
            apiCall.uploadFile(urlPath!!, token, file, deviceType)
        }.collect {
            when (it) {
                is ResourceResult.Success -> {
                    if (it.data.error == true) {
                        NativeUtils.ErrorLog(
                            "Decrypted Error Message",
                            PellaVelCrypto.aesDecrypt(it.data.result!!)
                        )
                    } else {
                        NativeUtils.ErrorLog("Encrypted Response", it.data.result)
                        if (it.data.result != null) {
                            NativeUtils.ErrorLog(
                                "Decrypted Response",
                                PellaVelCrypto.aesDecrypt(it.data.result)
                            )
                        }
                    }
                }

                is ResourceResult.Error -> {
                }

                else -> {}
            }
            emit(it)
        }
    }


    /**
     * Logs the URL twice with the body as a data query parameter, once in plain form and once
     * encrypted. For example, path "x" with {"a":1} logs "x?data={"a":1}". The encryption here is
     * a separate call from the one that builds the request.
     */
    private fun debugInformation(urlPath: String?, jsonObject: JSONObject, appDomain: String) {
        NativeUtils.ErrorLog("Decrypted URL", "$urlPath?data=$jsonObject")
        NativeUtils.ErrorLog(
            "Encrypted URL", "$urlPath?data=${PellaVelCrypto.aesEncrypt(jsonObject.toString())}"
        )
    }
}
