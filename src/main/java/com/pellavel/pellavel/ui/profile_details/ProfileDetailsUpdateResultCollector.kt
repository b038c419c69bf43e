/*
 * Turns each network result for a profile update into either an error report or a typed value for
 * a downstream collector. Every incoming ResourceResult is handled inside a short-lived inner
 * flow. That flow first clears the view model's error state. It then either hands decrypted server
 * messages to model.errorList or showError, or emits a ProfileSwitchResponse. The collect block at
 * the end clears the error state again and forwards each emitted response, cast to T, to the
 * wrapped collector. Error and Loading results forward nothing.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * The cast to T at the end is unchecked, so T must be a type that a ProfileSwitchResponse can be
 * assigned to; a mismatch only fails later, where the downstream code uses the value.
 */
class ProfileDetailsUpdateResultCollector<T>(
    private val model: PellaVelBaseViewModel, private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Called once per upstream value; it suspends until the inner flow below has been fully built
     * and collected.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow {
            // Runs before any branching, so even a Loading value clears the error state left by
            // the previous result.
            model._errorListMutable.emit(BaseState(false))
            when (value) {
                is ResourceResult.Success -> {
                    // The error flag must be exactly true; a null or false flag sends the result
                    // down the success path at the else branch.
                    if (value.data?.error != null && value.data.error == true) {
                        val errorList = ArrayList<String>()

                        // With a null statusCode the when is skipped and the generic fallback
                        // after it reports the message instead.
                        if (value.data.statusCode != null) {
                            // Codes are matched as strings. This when has no else branch, so an
                            // unlisted code such as "409" drops through to the generic fallback
                            // below.
                            when (value.data.statusCode) {
                                "400" -> {
                                    // The encrypted result is passed to aesDecrypt, wrapped by
                                    // NativeUtils.getJsonReader and parsed by Gson as a
                                    // LoginResponse; each branch below repeats these steps.
                                    val decryptData =
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    val loginResult = Gson().fromJson(
                                        NativeUtils.getJsonReader(decryptData),
                                        LoginResponse::class.java
                                    )
                                    // An "Unauthorized" message is reported for 400 with true
                                    if (loginResult.message!! == "Unauthorized") {
                                        errorList.add(loginResult.message!!)
                                        model.errorList(errorList, true)
                                    } else {
                                        errorList.add(loginResult.message!!)
                                        model.errorList(errorList)
                                    }
                                    // A 400 whose message is not "Unauthorized" is reported
                                    // without true.
                                    return@flow
                                }
                                "401" -> {
                                    val decryptData =
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    val loginResult = Gson().fromJson(
                                        NativeUtils.getJsonReader(decryptData),
                                        LoginResponse::class.java
                                    )
                                    // 401 reports its message without the true argument, unlike
                                    // 403.
                                    errorList.add(loginResult.message!!)
                                    model.errorList(errorList)
                                    return@flow
                                }
                                "406" -> {
                                    val decryptData =
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    val loginResult = Gson().fromJson(
                                        NativeUtils.getJsonReader(decryptData),
                                        LoginResponse::class.java
                                    )

                                    // Besides reporting, 406 writes both the decrypted payload and
                                    // the parsed object to the log under the tag "response"; the
                                    // payload is decrypted a second time for that log call.
                                    errorList.add(loginResult.message!!)
                                    Log.e(
                                        "response",
                                        "${PellaVelCrypto.aesDecrypt(value.data.result)}"
                                    )
                                    Log.e("response", "$loginResult")
                                    model.errorList(errorList)
                                    return@flow
                                }
                                "403" -> {
                                    val decryptData =
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    val loginResult = Gson().fromJson(
                                        NativeUtils.getJsonReader(decryptData),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(loginResult.message!!)
                                    // 403 passes true, the same way as a 400 whose message is
                                    // "Unauthorized".
                                    model.errorList(errorList, true)
                                    return@flow
                                }
                                "500" -> {
                                    val decryptData =
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    val loginResult = Gson().fromJson(
                                        NativeUtils.getJsonReader(decryptData),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(loginResult.message!!)
                                    model.errorList(errorList)
                                    return@flow
                                }
                                "404" -> {
                                    val decryptData =
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    val loginResult = Gson().fromJson(
                                        NativeUtils.getJsonReader(decryptData),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(loginResult.message!!)
                                    model.errorList(errorList)
                                    return@flow
                                }
                                "422" -> {
                                    val decryptData =
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    // 422 is the only branch parsed as ErrorResponse. Its
                                    // errorResponseList is handed to model.errorList whole rather
                                    // than as a single message.
                                    val loginResult = Gson().fromJson(
                                        NativeUtils.getJsonReader(decryptData),
                                        ErrorResponse::class.java
                                    )
                                    val logoutErrorResponseList =
                                        loginResult.errorResponseList
                                    model.errorList(logoutErrorResponseList);
                                    // Every return@flow ends the inner flow without emitting, so
                                    // the wrapped collector receives nothing for this value.
                                    return@flow
                                }
                            }
                        }
                        // Generic fallback for a null statusCode or an unlisted code; it handles
                        // the message the same way as the 401 branch.
                        val decryptData =
                            PellaVelCrypto.aesDecrypt(value.data.result)
                        val loginResult = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptData),
                            LoginResponse::class.java
                        )
                        errorList.add(loginResult.message!!)
                        model.errorList(errorList)
                    } else {
                        // value.data may be null here, so its result is passed on as a nullable
                        // value.
                        val decryptData =
                            PellaVelCrypto.aesDecrypt(value.data?.result)
                        // The server may send either one object or an array. For an array of two
                        // profiles only the first is forwarded, and an empty array forwards
                        // nothing.
                        if (NativeUtils.isJsonArray(decryptData)) {
                            // This branch hands the decrypted string straight to Gson instead of
                            // going through getJsonReader.
                            val response = Gson().fromJson(
                                decryptData,
                                Array<ProfileSwitchResponse>::class.java
                            ).firstOrNull()
                            response?.let { emit(it) }
                        } else {
                            val response = Gson().fromJson(
                                NativeUtils.getJsonReader(decryptData),
                                ProfileSwitchResponse::class.java
                            )
                            // emit here sends the value into the inner flow, which reaches collect
                            // below, not the wrapped collector directly.
                            emit(response)
                        }
                    }
                }
                is ResourceResult.Error -> {
                    // equals on a nullable String returns false for null, so a missing
                    // errorMessage goes to the decrypt branch.
                    if (value.errorMessage.equals("Timeout")) {
                        showError(
                            MainApplication.applicationContext(),
                            "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                        )
                    } else if (value.errorMessage.equals("Job was Cancelled")) {
                        // A cancelled job is shown to the user as "Timeout", without the code or
                        // exception that the real timeout message above includes.
                        showError(
                            MainApplication.applicationContext(),
                            "Timeout"
                        )
                    } else {
                        // Any other error message is treated as encrypted JSON. For example, a
                        // payload that decrypts to {"message":"Bad input"} shows "Bad input". If
                        // the JSON has no message key, nothing is shown.
                        val decryptData =
                            PellaVelCrypto.aesDecrypt(value.errorMessage)
                        val responseObj = JSONObject(decryptData)
                        if (responseObj.has("message")) {
                            showError(
                                MainApplication.applicationContext(),
                                responseObj.getString("message")
                            )
                        }
                    }
                }
                is ResourceResult.Loading -> {
                }
            }
        }.collect {
            // The error state is cleared again before each forwarded response, so a successful
            // value leaves no error showing.
            model._errorListMutable.emit(BaseState(false))
            // The suppression covers the erased cast to T; no type check happens at this point.
            @Suppress("UNCHECKED_CAST")
            return@collect collector.emit(it as T)
        }

    }


}
